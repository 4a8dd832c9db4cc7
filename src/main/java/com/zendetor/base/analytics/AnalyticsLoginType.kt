/*
 * Classifies how a user logged in, for analytics. activeLoginType maps a wallet adapter's display
 * name to a constant, and value() turns that constant into the lowercase string sent to the
 * server, so IM_TOKEN becomes im_token.
 */
package com.zendetor.base.analytics

import androidx.annotation.Keep
import java.util.Locale

@Keep
enum class AnalyticsLoginType {
    PARTICLE,
    PRIVATE_KEY,
    METAMASK,
    RAINBOW,
    TRUST,
    IM_TOKEN,
    BIT_KEEP,
    PHANTOM,
    WALLETCONNECT,
    OTHER;

    companion object {
        @JvmStatic
        fun activeLoginType(adapterName: String): AnalyticsLoginType {
            // Matching is exact and case-sensitive, so "metamask" falls through to OTHER. Both the
            // EVM and Solana connect adapters count as PRIVATE_KEY.
            when (adapterName) {
                "Particle", "AuthCore" -> return PARTICLE
                "MetaMask" -> return METAMASK
                "Rainbow" -> return RAINBOW
                "Trust" -> return TRUST
                "ImToken" -> return IM_TOKEN
                "BitKeep" -> return BIT_KEEP
                "Phantom" -> return PHANTOM
                "WalletConnect" -> return WALLETCONNECT
                "EVM Connect", "Solana Connect" -> return PRIVATE_KEY
            }
            return OTHER
        }
    }
}

@Keep
fun AnalyticsLoginType.value(): String = this.toString().lowercase(Locale.US)
