package com.zendetor.support

import com.walletconnect.sign.client.Sign

class SessionSettleEmitter(val response: Sign.Model.SettledSessionResponse) {
    /**
     * Settle responses share the WalletDelegateImpl._events stream with session proposals.
     */
    suspend fun emit() {
        WalletDelegateImpl._events.emit(response)
    }
}
