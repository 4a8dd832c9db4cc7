/*
 * Adapts a Sign error handler onto a connect callback, reporting each error as custom code 10000
 * with the throwable's message or empty text.
 */
package com.wallet.connect.adapter

import com.alvalix.common.ConnectCallback
import com.alvalix.common.model.ConnectError
import com.walletconnect.sign.client.Sign

internal class ConnectErrorCallback(private val callback: ConnectCallback): (Sign.Model.Error) -> Unit {
    override fun invoke(error: Sign.Model.Error) {
        callback.onError(ConnectError.Custom(10000, error.throwable.message ?: ""))
    }
}
