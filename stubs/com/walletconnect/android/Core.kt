// Stand-in for WalletConnect's Kotlin SDK (com.walletconnect:android-core), whose POM Maven Central
// can't resolve: the members the code calls, on SignEngine, which does the real work over a relay.
package com.walletconnect.android

import android.app.Application
import com.walletconnect.android.relay.ConnectionType
import com.walletconnect.sign.engine.SignEngine

object Core {
    sealed class Model {
        data class AppMetaData(
            val name: String,
            val description: String,
            val url: String,
            val icons: List<String>,
            val redirect: String?
        ) : Model()

        data class Error(val throwable: Throwable) : Model()

        /** A pairing: its topic and the URI the other side pairs with. */
        data class Pairing(val topic: String, val uri: String) : Model()
    }

    sealed class Params {
        data class Pair(val uri: String) : Params()
    }
}

object CoreClient {
    internal lateinit var engine: SignEngine

    /** The relay connects on Relay.connect with ConnectionType.MANUAL, at once with AUTOMATIC. */
    fun initialize(
        metaData: Core.Model.AppMetaData,
        relayServerUrl: String,
        connectionType: ConnectionType,
        application: Application,
        onError: (Core.Model.Error) -> Unit
    ) {
        engine = SignEngine(relayServerUrl, metaData)
        if (connectionType == ConnectionType.AUTOMATIC) engine.connect()
    }

    object Relay {
        fun connect(onError: (Core.Model.Error) -> Unit) = engine.connect()
    }

    object Pairing {
        fun pair(pair: Core.Params.Pair, onSuccess: (Core.Params.Pair) -> Unit, onError: (Core.Model.Error) -> Unit) {
            runCatching { engine.pair(pair.uri) }.fold({ onSuccess(pair) }, { onError(Core.Model.Error(it)) })
        }

        fun create(onError: (Core.Model.Error) -> Unit): Core.Model.Pairing? =
            runCatching { engine.createPairing() }.onFailure { onError(Core.Model.Error(it)) }.getOrNull()
    }
}
