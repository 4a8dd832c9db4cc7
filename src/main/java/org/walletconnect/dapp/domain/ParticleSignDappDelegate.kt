package org.walletconnect.dapp.domain

import com.walletconnect.sign.client.Sign
import com.walletconnect.sign.client.SignInterface
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Passes every dapp-side event to wcEventModels, in the order they come. Nothing is replayed: a
 * listener sees only what comes after it starts collecting.
 */
object ParticleSignDappDelegate : SignInterface.DappDelegate {
    private val _wcEventModels = MutableSharedFlow<Sign.Model>(extraBufferCapacity = 64)
    val wcEventModels: SharedFlow<Sign.Model> = _wcEventModels.asSharedFlow()

    override fun onSessionApproved(approvedSession: Sign.Model.ApprovedSession) {
        _wcEventModels.tryEmit(approvedSession)
    }

    override fun onSessionRejected(rejectedSession: Sign.Model.RejectedSession) {
        _wcEventModels.tryEmit(rejectedSession)
    }

    override fun onSessionRequestResponse(response: Sign.Model.SessionRequestResponse) {
        _wcEventModels.tryEmit(response)
    }

    override fun onConnectionStateChange(state: Sign.Model.ConnectionState) {
        _wcEventModels.tryEmit(state)
    }

    override fun onError(error: Sign.Model.Error) {
        _wcEventModels.tryEmit(error)
    }
}
