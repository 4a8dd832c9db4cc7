/*
 * Logs a Sign request error under the WalletConnect tag, using a default message when the
 * throwable has none.
 */
package com.wallet.connect.adapter

import android.util.Log
import com.walletconnect.sign.client.Sign

internal fun logRequestError(error: Sign.Model.Error) {
    Log.e("WalletConnect", error.throwable.localizedMessage ?: "Error trying to send request")
}
