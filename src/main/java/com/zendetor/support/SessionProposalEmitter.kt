/*
 * Emits one WalletConnect session proposal onto WalletDelegateImpl._events, suspending while it
 * emits.
 */
package com.zendetor.support

import com.walletconnect.sign.client.Sign

class SessionProposalEmitter(val proposal: Sign.Model.SessionProposal) {

    suspend fun emit() {
        WalletDelegateImpl._events.emit(proposal)
    }
}
