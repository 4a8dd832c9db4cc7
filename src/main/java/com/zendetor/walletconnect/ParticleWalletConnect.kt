/*
 * Singleton that wraps the WalletConnect Core and Sign clients. init sets up the relay URL, Core,
 * the relay connection and Sign once per process, then installs WalletDelegateImpl. connect,
 * approveSession and rejectSession hand their work to the clients that init configures, so init is
 * expected to run first. isWCUri and parseWCUri only inspect strings and need no setup.
 */
package com.zendetor.walletconnect

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.annotation.Keep
import com.zendetor.base.model.DAppMetadata
import com.zendetor.base.model.Eth
import com.zendetor.base.utils.Constants
import com.zendetor.support.Logger3 as DebugLogger
import com.zendetor.support.WalletConnectErrorLogger
import com.zendetor.support.WalletDelegateImpl
import com.zendetor.walletconnect.jsonrpc.JsonRpcError
import com.walletconnect.android.Core
import com.walletconnect.android.CoreClient
import com.walletconnect.android.relay.ConnectionType
import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignClient
import com.walletconnect.sign.client.SignInterface

@SuppressLint("StaticFieldLeak")
@Keep
object ParticleWalletConnect {

    /**
     * Set on the first init call and never reset, so later init calls return without configuring
     * the clients again.
     */
    private var isInit = false

    fun init(application: Application, dAppData: DAppMetadata) {
        if (isInit) {
            return
        }
        isInit = true
        val projectId = dAppData.walletConnectProjectId

        val relayHost = System.getProperty("walletconnect.relay", "wss://${Constants.WALLET_CONNECT_PROD_RELAY_URL}")
        val relayUrl = "$relayHost?projectId=$projectId"
        // With ConnectionType.MANUAL the socket is not opened automatically, which is why
        // Relay.connect is called immediately after.
        CoreClient.initialize(
            metaData = with(dAppData) {
                // icons becomes a one-element list holding the single icon from dAppData.
                Core.Model.AppMetaData(
                    name = name,
                    description = description,
                    url = url,
                    icons = listOf(icon),
                    redirect = redirect
                )
            },
            relayServerUrl = relayUrl,
            connectionType = ConnectionType.MANUAL,
            application = application,
            onError = WalletConnectErrorLogger.INSTANCE::invoke
        )

        CoreClient.Relay.connect(WalletConnectErrorLogger.INSTANCE::invoke)

        // Sign is built on the Core client initialised above, so it must come after
        // CoreClient.initialize. Success is ignored and failures are only logged.
        val initParams = Sign.Params.Init(CoreClient)
        SignClient.initialize(initParams, onSuccess = { }, onError = { error ->
            DebugLogger.log("SignClient initialize error:${error.throwable}")
        })

        // set wallet delegation
        SignClient.setWalletDelegate(WalletDelegateImpl)
    }

    fun setDappDelegate(delegate: SignInterface.DappDelegate) {
        SignClient.setDappDelegate(delegate)
    }

    /**
     * init installs WalletDelegateImpl through the same SignClient call; this lets callers pass
     * their own delegate.
     */
    fun setWalletDelegate(delegate: SignInterface.WalletDelegate) {
        SignClient.setWalletDelegate(delegate)
    }

    fun isWCUri(url: String): Boolean {
        var uri = parseWCUri(url)
        if (uri.startsWith("wc:").not()) {
            return false
        }
        uri = uri.replace("wc:", "wc://")

        val parsedUri = Uri.parse(uri)

        val userInfo = parsedUri.userInfo
        val hostString = parsedUri.host

        if (userInfo.isNullOrBlank()) {
            return false
        }
        if (hostString.isNullOrBlank()) {
            return false
        }

        return true
    }

    fun parseWCUri(url: String): String {
        if (!url.startsWith("https://")) {
            return url
        }
        return Uri.parse(url).getQueryParameter("uri") ?: url
    }

    /**
     * Pairs with the URI exactly as given, without unwrapping https links. Success is ignored and
     * errors go to the error logger.
     */
    fun connect(uri: String) {
        DebugLogger.log("connect:$uri")

        val pairingParams = Core.Params.Pair(uri = uri)

        CoreClient.Pairing.pair(pairingParams, { }, WalletConnectErrorLogger.INSTANCE::invoke)
    }

    /**
     * Approves the proposal identified by proposerPublicKey with a single namespace key, such as
     * eip155, mapped to the given chains, accounts, methods and events. Methods and events default
     * to the Eth lists. Errors are only logged; nothing is thrown or returned.
     */
    fun approveSession(
        proposerPublicKey: String,
        namespace: String,
        accounts: List<String>,
        chains: List<String>,
        methods: List<String> = Eth.defaultMethods,
        events: List<String> = Eth.defaultEvents
    ) {
        // The arguments are positional, so their order must match the Session constructor's
        // parameters.
        val session = Sign.Model.Namespace.Session(
            chains,
            accounts,
            methods,
            events
        )

        val namespaces = mapOf(
            Pair(
                namespace,
                session
            )
        )

        val approve = Sign.Params.Approve(
            proposerPublicKey,
            namespaces,
        )

        SignClient.approveSession(approve, onError = { error ->
            DebugLogger.log("approveSession error:${error.throwable}")
        })
    }

    /**
     * Rejects the proposal with the given reason, which defaults to "rejected". Errors are only
     * logged.
     */
    fun rejectSession(proposerPublicKey: String, rejectionReason: String = "rejected") {
        val reject = Sign.Params.Reject(proposerPublicKey, rejectionReason)

        SignClient.rejectSession(reject, onError = { error ->
            DebugLogger.log("rejectSession error:${error.throwable}")
        })
    }

    fun sendFailedResponse(topic: String, error: JsonRpcError) {
    }

    fun <T> sendSuccessResponse(topic: String, result: T) {
        DebugLogger.log("sendSuccessResponse")
    }

    fun disconnect(context: Context, topic: String) {
    }

    fun delWCSessionStoreItem(topic: String) {
    }
}
