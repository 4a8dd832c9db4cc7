/*
 * Emits a WalletConnect session update response onto WalletDelegateImpl._events, the same events
 * that receive proposals.
 */
package com.zendetor.support

import com.walletconnect.sign.client.Sign

class SessionUpdateEmitter(val response: Sign.Model.SessionUpdateResponse) {
    suspend fun emit() {
        WalletDelegateImpl._events.emit(response)
    }
}
