/*
 * Disconnect handler that does nothing with the parameters it receives.
 */
package com.wallet.connect.adapter

import com.walletconnect.sign.client.Sign

internal object DisconnectIgnorer : (Sign.Params.Disconnect) -> Unit {
    override fun invoke(disconnect: Sign.Params.Disconnect) { }
}
