/*
 * Detects which optional SDK modules are linked into the app by asking ClassUtil.isClassExists
 * whether a marker class for each can be found by name. isModuleImplementation sends a
 * PnModuleName to its matching check. The other checks cover components with no enum constant,
 * such as ParticleNetworkAuth, AuthCore, ParticleWalletConnect and the demos debug activity.
 */
package com.zendetor.base.utils

import androidx.annotation.Keep

@Keep
object PnModuleUtils {

    fun isParticleAuthImplementation(): Boolean {
        return ClassUtil.isClassExists("com.zendetor.network.ParticleNetworkAuth")
    }

    fun isAuthAdapterImplementation(): Boolean {
        return ClassUtil.isClassExists("particle.auth.adapter.ParticleConnectAdapter")
    }

    fun isAuthCoreAdapterImplementation(): Boolean {
        return ClassUtil.isClassExists("auth.core.adapter.AuthCoreAdapter")
    }

    fun isAuthCoreImplementation(): Boolean {
        return ClassUtil.isClassExists("com.zendetor.auth.AuthCore")
    }

    fun isParticleWalletConnectImplementation(): Boolean {
        return ClassUtil.isClassExists("com.zendetor.walletconnect.ParticleWalletConnect")
    }

    fun isWalletConnectAdapterImplementation(): Boolean {
        // The marker class is in com.wallet.connect, while this module's version is read from
        // com.wallet.connect.adapter.
        return ClassUtil.isClassExists("com.wallet.connect.WalletConnectAdapterManager")
    }

    fun isEvmAdapterImplementation(): Boolean {
        return ClassUtil.isClassExists("com.evm.adapter.EVMConnectAdapter")
    }

    fun isSolanaAdapterImplementation(): Boolean {
        return ClassUtil.isClassExists("com.solana.adapter.SolanaConnectAdapter")
    }

    fun isPhantomAdapterImplementation(): Boolean {
        return ClassUtil.isClassExists("com.vellenor.adapter.PhantomConnectAdapter")
    }

    fun isConnectKitImplementation(): Boolean {
        return ClassUtil.isClassExists("com.zendetor.connectkit.ParticleConnectKit")
    }

    fun isAAServiceImplementation(): Boolean {
        // The marker package is erc4337, while the aaService version is read from com.zendetor.aa.
        return ClassUtil.isClassExists("com.zendetor.erc4337.ParticleNetworkAA")
    }

    fun isAPIServiceImplementation(): Boolean {
        return ClassUtil.isClassExists("com.zendetor.api.ParticleNetworkApi")
    }

    fun isWalletServiceImplementation(): Boolean {
        return ClassUtil.isClassExists("com.zendetor.gui.ParticleWallet")
    }

    fun isParticleDemosImplementation(): Boolean {
        // Checks for a debug activity class and has no PnModuleName constant, so
        // isModuleImplementation never reaches it.
        return ClassUtil.isClassExists("com.zendetor.demos.ParticleSdkDebugActivity")
    }

    fun isModuleImplementation(moduleName: PnModuleName): Boolean {
        // This when is exhaustive over PnModuleName, so a new constant needs a branch here. Each
        // branch checks the package that getDependVersion reads the version from, except aaService
        // and connectWallectConnectAdapter.
        return when (moduleName) {
            PnModuleName.connectAuthAdapter -> this.isAuthAdapterImplementation()
            PnModuleName.connectAuthCoreAdapter -> this.isAuthCoreAdapterImplementation()
            PnModuleName.connectEvmAdapter -> this.isEvmAdapterImplementation()
            PnModuleName.connectSolanaAdapter -> this.isSolanaAdapterImplementation()
            PnModuleName.connectPhantomAdapter -> this.isPhantomAdapterImplementation()
            PnModuleName.connectWallectConnectAdapter -> this.isWalletConnectAdapterImplementation()
            PnModuleName.apiService -> this.isAPIServiceImplementation()
            PnModuleName.walletService -> this.isWalletServiceImplementation()
            PnModuleName.aaService -> this.isAAServiceImplementation()
            PnModuleName.connectKit -> isConnectKitImplementation()
        }
    }

}
