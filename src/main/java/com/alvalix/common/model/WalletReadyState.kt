package com.alvalix.common.model

/**
 * Wallet status
 */
enum class WalletReadyState {

    /**
     * Wallet is installed
     */
    Installed,
    /**
     * The wallet has not been detected
     */
    NotDetected,
    /**
     * The wallet has not been detected, but it can be redirected to, to trigger deep linking.
     */
    Loadable,

    /**
     * Unsupported
     */
    Unsupported
}
