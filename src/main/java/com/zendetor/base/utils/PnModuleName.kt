/*
 * Lists SDK modules, each paired with a dependency coordinate, and reads a module's version at
 * runtime by reflection. getDependVersion maps each constant to a BuildConfig class name, and
 * getFieldValue loads that class and reads its public static PN_SDK_VERSION. A class or field that
 * can't be found gives a null version. The boolean properties sort the constants into connect
 * adapters, API, AA and wallet services.
 */
package com.zendetor.base.utils

import androidx.annotation.Keep

@Keep
enum class PnModuleName(
    val dependName: String
) {
    connectAuthAdapter("network.particle:connect-auth-adapter"),
    connectAuthCoreAdapter("network.particle:connect-auth-core-adapter"),
    connectEvmAdapter("network.particle:connect-evm-adapter"),
    connectSolanaAdapter("network.particle:connect-solana-adapter"),
    connectPhantomAdapter("network.particle:connect-phantom-adapter"),
    connectWallectConnectAdapter("network.particle:connect-wallet-connect-adapter"),
    apiService("network.particle:api-service"),
    walletService("network.particle:wallet-service"),
    aaService("network.particle:aa-service"),
    connectKit("network.particle:connect-kit");

    /**
     * Returns a fixed list of eight constants that leaves out connectWallectConnectAdapter and
     * connectKit; the result is the same whichever constant it is called on, since it ignores
     * this.
     */
    fun getAllModules(): List<PnModuleName> = listOf(
        connectAuthAdapter,
        connectAuthCoreAdapter,
        connectEvmAdapter,
        connectSolanaAdapter,
        connectPhantomAdapter,
        apiService,
        walletService,
        aaService
    )

    fun getDependVersion(): String? {
        // This when is exhaustive over all ten constants, so a new constant needs its own branch
        // here or the code will not compile.
        return when (this) {
            connectAuthAdapter -> {
                getFieldValue("particle.auth.adapter.BuildConfig")
            }

            connectAuthCoreAdapter -> {
                getFieldValue("auth.core.adapter.BuildConfig")
            }

            connectEvmAdapter -> {
                getFieldValue("com.evm.adapter.BuildConfig")
            }

            connectSolanaAdapter -> {
                getFieldValue("com.solana.adapter.BuildConfig")
            }

            connectPhantomAdapter -> {
                // The Phantom adapter's version comes from the com.vellenor.adapter package, the
                // same package PnModuleUtils checks for this module.
                getFieldValue("com.vellenor.adapter.BuildConfig")
            }

            connectWallectConnectAdapter -> {
                getFieldValue("com.wallet.connect.adapter.BuildConfig")
            }

            apiService -> {
                getFieldValue("com.zendetor.api.BuildConfig")
            }

            walletService -> {
                getFieldValue("com.zendetor.gui.BuildConfig")
            }

            aaService -> {
                getFieldValue("com.zendetor.aa.BuildConfig")
            }

            connectKit -> {
                getFieldValue("com.zendetor.connectkit.BuildConfig")
            }
        }
    }

    // Reads the module's PN_SDK_VERSION constant by reflection; null if the module is absent.
    private fun getFieldValue(className: String): String? {
        return try {
            val clazz = Class.forName(className)
            val field = clazz.getField("PN_SDK_VERSION")
            // get(null) works only because the field is static; a non-String value throws
            // ClassCastException, which the catch turns into null like a missing class.
            field.get(null) as String
        } catch (e: Exception) {
            null
        }
    }

    /**
     * True for the six connect adapter constants; connectKit belongs to none of these categories,
     * so every property is false for it.
     */
    val isConnectAdapter: Boolean
        get() = when (this) {
            connectAuthAdapter,
            connectAuthCoreAdapter,
            connectEvmAdapter,
            connectSolanaAdapter,
            connectPhantomAdapter,
            connectWallectConnectAdapter-> true
            else -> false
        }

    val isApiService: Boolean
        get() = when (this) {
            apiService -> true
            else -> false
        }

    val isAAService: Boolean
        get() = when (this) {
            aaService -> true
            else -> false
        }

    val isWalletService: Boolean
        get() = when (this) {
            walletService -> true
            else -> false
        }

}
