/*
 * Pushes one deleted session into WalletDelegateImpl's shared events when emit runs.
 */
package com.zendetor.support

import com.walletconnect.sign.client.Sign

class DeletedSessionEmitter(private val session: Sign.Model.DeletedSession) {

    suspend fun emit() {
        WalletDelegateImpl._events.emit(session)
    }
}
