package com.zendetor.mpc

import com.walletconnect.sign.client.Sign

internal suspend fun emitSettledSession(
    response: Sign.Model.SettledSessionResponse
) {
    // Forwards the settled session to WalletDelegateImpl's event stream collectors.
    WalletDelegateImpl.mutableEvents.emit(response)
}
