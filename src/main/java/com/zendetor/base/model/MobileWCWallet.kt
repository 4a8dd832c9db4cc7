/*
 * Describes mobile wallet apps by display name, Android package name and URL scheme, with fixed
 * instances kept in the companion object. Because this is a data class, two instances are equal
 * only when all three fields match.
 */
package com.zendetor.base.model

import androidx.annotation.Keep

@Keep
data class MobileWCWallet(
    val name: String,
    val packageName: String,
    val scheme: String,
) {
    companion object {
        val None = MobileWCWallet("", "", "")
        val MetaMask = MobileWCWallet("MetaMask", "io.metamask", "metamask")
        val Rainbow = MobileWCWallet("Rainbow", "me.rainbow", "rainbow")
        val Trust = MobileWCWallet("Trust", "com.wallet.crypto.trustapp", "trust")
        val ImToken = MobileWCWallet("ImToken", "im.token.app", "imtokenv2")
        val BitKeep = MobileWCWallet("BitKeep", "com.bitkeep.wallet", "bitkeep")
        /**
         * Bitget reuses BitKeep's package and scheme, so only the name tells them apart, and
         * data-class equality still treats them as different.
         */
        val Bitget = MobileWCWallet("Bitget", "com.bitkeep.wallet", "bitkeep")

        val ParticleWalletConnect = MobileWCWallet("ParticleWalletConnect", "network.particle.auth", "particlewallet")
        /**
         * Same name and scheme as ParticleWalletConnect; only the package name differs.
         */
        val ParticleWalletConnectDebug = MobileWCWallet("ParticleWalletConnect", "network.particle.auth.debug", "particlewallet")

        val MathWallet = MobileWCWallet("MathWallet", "com.mathwallet.android", "mathwallet")
        val TokenPocket = MobileWCWallet("TokenPocket", "vip.mytokenpocket", "tpoutside")
        /**
         * Several entries from here on share the scheme "wc", so a scheme alone cannot pick out
         * one wallet.
         */
        val Zerion = MobileWCWallet("Zerion", "io.zerion.android", "wc")
        val Coin98 = MobileWCWallet("Coin98", "coin98.crypto.finance.media", "coin98")
        val Bitpie = MobileWCWallet("Bitpie", "com.bitpie", "wc")
        val ZenGo = MobileWCWallet("ZenGo", "com.zengo.wallet", "wc")
        val Alpha = MobileWCWallet("Alpha", "io.stormbird.wallet", "wc")
        val TTWallet = MobileWCWallet("TTWallet", "com.thundercore.mobile", "wc")
    }

}
