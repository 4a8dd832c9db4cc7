/*
 * Sign error handler that discards every error it receives.
 */
package com.wallet.connect.adapter

import com.walletconnect.sign.client.Sign

internal object DisconnectErrorIgnorer : (Sign.Model.Error) -> Unit {
    override fun invoke(error: Sign.Model.Error) { }
}
