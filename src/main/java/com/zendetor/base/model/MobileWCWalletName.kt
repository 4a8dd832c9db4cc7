/*
 * Lists wallet identifiers: every MobileWCWallet companion entry, plus names like Particle,
 * AuthCore, OKX, Phantom and EVMConnect with no matching instance.
 */
package com.zendetor.base.model

import androidx.annotation.Keep

@Keep
enum class MobileWCWalletName {
    None,
    Particle,
    AuthCore,
    MetaMask,
    Rainbow,
    Trust,
    ImToken,
    BitKeep,
    Bitget,
    OKX,
    Phantom,

    ParticleWalletConnect,
    ParticleWalletConnectDebug,
    WalletConnect,


    MathWallet,
    TokenPocket,
    Zerion,
    Coin98,
    Bitpie,
    ZenGo,
    Alpha,
    TTWallet,

    EVMConnect,
    SolanaConnect,
}
