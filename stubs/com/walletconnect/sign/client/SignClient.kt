// Stand-in for WalletConnect's Kotlin SDK (com.walletconnect:sign): the process's sign client, on
// the SignEngine that CoreClient.initialize made.
package com.walletconnect.sign.client

import com.walletconnect.android.CoreClient
import com.walletconnect.sign.engine.SignEngine

object SignClient {
    interface WalletDelegate : SignInterface.WalletDelegate
    interface DappDelegate : SignInterface.DappDelegate

    private lateinit var engine: SignEngine

    fun initialize(init: Sign.Params.Init, onSuccess: () -> Unit, onError: (Sign.Model.Error) -> Unit) {
        engine = CoreClient.engine
        onSuccess()
    }

    fun setWalletDelegate(delegate: SignInterface.WalletDelegate) { engine.walletDelegate = delegate }

    fun setDappDelegate(delegate: SignInterface.DappDelegate) { engine.dappDelegate = delegate }

    fun connect(connect: Sign.Params.Connect, onSuccess: () -> Unit, onError: (Sign.Model.Error) -> Unit) =
        call(onError) { engine.propose(connect) }?.let { onSuccess() }

    fun approveSession(approve: Sign.Params.Approve, onError: (Sign.Model.Error) -> Unit) {
        call(onError) { engine.approve(approve) }
    }

    fun rejectSession(reject: Sign.Params.Reject, onError: (Sign.Model.Error) -> Unit) {
        call(onError) { engine.reject(reject) }
    }

    /**
     * The real SignClient also has respond, for answering a session request; this one has none, so
     * answers go only through SignEngine.respond.
     */
    fun request(request: Sign.Params.Request, onError: (Sign.Model.Error) -> Unit) {
        call(onError) { engine.request(request) }
    }

    fun disconnect(disconnect: Sign.Params.Disconnect, onSuccess: (Sign.Params.Disconnect) -> Unit, onError: (Sign.Model.Error) -> Unit) =
        call(onError) { engine.disconnect(disconnect.sessionTopic) }?.let { onSuccess(disconnect) }

    fun getActiveSessionByTopic(topic: String): Sign.Model.Session? = engine.sessions[topic]

    private fun <T> call(onError: (Sign.Model.Error) -> Unit, work: () -> T): T? =
        runCatching(work).onFailure { onError(Sign.Model.Error(it)) }.getOrNull()
}
