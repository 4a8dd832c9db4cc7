package com.zendetor.connectkit

import androidx.annotation.Keep

/**
 * What the connect sheet offers, in the order given: null or empty wallet providers hide the
 * wallets, an empty social list hides social login. logo is a URL or a data: URI; null hides it.
 */
@Keep
data class ConnectKitConfig(
    val connectOptions: List<ConnectOption>,
    val additionalLayoutOptions: AdditionalLayoutOptions,
    val socialProviders: List<EnableSocialProvider>?,
    val walletProviders: List<EnableWalletProvider>?,
    val logo: String? = null,
)
