/*
 * Supported wallets; the default config wraps each one without a label.
 */
package com.zendetor.connectkit

import androidx.annotation.Keep

@Keep
enum class EnableWallet {
    MetaMask,
    Rainbow,
    Trust,
    ImToken,
    Bitget,
    OKX,
    Phantom,
    WalletConnect
}
