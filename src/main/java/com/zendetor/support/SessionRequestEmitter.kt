package com.zendetor.support

import com.walletconnect.sign.client.Sign

class SessionRequestEmitter(val request: Sign.Model.SessionRequest) {
    /**
     * Requests share the WalletDelegateImpl._events stream with session proposals.
     */
    suspend fun emit() {
        WalletDelegateImpl._events.emit(request)
    }
}
