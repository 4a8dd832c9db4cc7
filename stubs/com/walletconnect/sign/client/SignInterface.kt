// Stand-in for WalletConnect's Kotlin SDK (com.walletconnect:sign): the delegates that SignEngine
// tells what came over the relay.
package com.walletconnect.sign.client

interface SignInterface {
    interface WalletDelegate {
        fun onSessionProposal(sessionProposal: Sign.Model.SessionProposal, verifyContext: Sign.Model.VerifyContext)
        fun onSessionRequest(sessionRequest: Sign.Model.SessionRequest, verifyContext: Sign.Model.VerifyContext)
        fun onSessionDelete(deletedSession: Sign.Model.DeletedSession)
        fun onSessionExtend(session: Sign.Model.Session)
        fun onSessionSettleResponse(settleSessionResponse: Sign.Model.SettledSessionResponse)
        fun onSessionUpdateResponse(sessionUpdateResponse: Sign.Model.SessionUpdateResponse)
        fun onConnectionStateChange(state: Sign.Model.ConnectionState)
        fun onError(error: Sign.Model.Error)
    }

    /**
     * Unlike the real SDK's dapp delegate, this one has no onSessionDelete, so a deleted session
     * reaches only the wallet delegate.
     */
    interface DappDelegate {
        fun onSessionApproved(approvedSession: Sign.Model.ApprovedSession)
        fun onSessionRejected(rejectedSession: Sign.Model.RejectedSession)
        fun onSessionRequestResponse(response: Sign.Model.SessionRequestResponse)
        fun onConnectionStateChange(state: Sign.Model.ConnectionState)
        fun onError(error: Sign.Model.Error)
    }
}
