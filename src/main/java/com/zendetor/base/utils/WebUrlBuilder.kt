/*
 * Builds a buy-page Uri in which each argument becomes one query parameter, with booleans written
 * as "true" or "false". walletAddress is left out when null or empty, and amount is left out when
 * null.
 */
package com.zendetor.base.utils

import android.net.Uri
import com.zendetor.base.ParticleNetwork

object WebUrlBuilder {
    fun buildBuyUrl(
        walletAddress: String? = null,
        amount: Int? = null,
        fiatCoin: String = "usd",
        cryptoCoin: String = "eth",
        fixFiatCoin: Boolean = false,
        fixFiatAmt: Boolean = false,
        fixCryptoCoin: Boolean = false,
        theme: String = "light",
        language: String = "en-us",
        chainName: String? = null,
    ): Uri {
        val builder = Uri.parse("https://ramp.example").buildUpon()
        if (!walletAddress.isNullOrEmpty()) {
            builder.appendQueryParameter("walletAddress", walletAddress)
        }
        builder.appendQueryParameter("fiatCoin", fiatCoin)
        builder.appendQueryParameter("cryptoCoin", cryptoCoin)
        // An explicit chainName is lowercased; otherwise the current ParticleNetwork chain name is
        // sent unchanged.
        builder.appendQueryParameter(
            "chainName",
            chainName?.lowercase() ?: ParticleNetwork.chainInfo.name
        )
        if (amount != null) {
            builder.appendQueryParameter("amount", amount.toString())
        }
        // The three fix flags are always appended, even when false.
        builder.appendQueryParameter("fixFiatCoin", fixFiatCoin.toString())
        builder.appendQueryParameter("fixFiatAmt", fixFiatAmt.toString())
        builder.appendQueryParameter("fixCryptoCoin", fixCryptoCoin.toString())
        builder.appendQueryParameter("theme", theme)
        builder.appendQueryParameter("language", language)
        return builder.build()
    }
}
