/*
 * Shared constants: the WalletConnect production relay host and a preference key.
 */
package com.zendetor.base.utils

object Constants {
    val WALLET_CONNECT_PROD_RELAY_URL = "relay.walletconnect.com"
    internal val KEY_CURRENCY = "KEY_CURRENCY"
}
