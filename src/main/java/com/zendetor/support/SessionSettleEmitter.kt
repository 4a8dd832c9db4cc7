/*
 * Forwards a settled WalletConnect session response into the shared WalletDelegateImpl._events
 * stream.
 */
package com.zendetor.support

import com.walletconnect.sign.client.Sign

internal suspend fun SessionSettleEmitter(
    response: Sign.Model.SettledSessionResponse
) {
    WalletDelegateImpl._events.emit(response)
}
