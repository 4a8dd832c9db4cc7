package com.wallet.connect.adapter

import com.alvalix.common.SignCallback
import com.alvalix.common.TransactionCallback
import com.alvalix.common.model.ConnectError
import com.walletconnect.sign.client.Sign

/**
 * A wallet's answer to a request: its result, or its error code and message as a Custom error.
 */
internal fun signMessageResult(callback: SignCallback, result: Sign.Model.JsonRpcResponse.JsonRpcResult) =
    callback.onSigned(result.result)

internal fun signMessageError(callback: SignCallback, error: Sign.Model.JsonRpcResponse.JsonRpcError) =
    callback.onError(ConnectError.Custom(error.code, error.message))

internal fun signAndSendResult(callback: TransactionCallback, result: Sign.Model.JsonRpcResponse.JsonRpcResult) =
    callback.onTransaction(result.result)

internal fun signAndSendError(callback: TransactionCallback, error: Sign.Model.JsonRpcResponse.JsonRpcError) =
    callback.onError(ConnectError.Custom(error.code, error.message))

/**
 * Only request responses count; every other event is passed over.
 */
internal fun signTypedDataResult(event: Sign.Model, callback: SignCallback) {
    if (event !is Sign.Model.SessionRequestResponse) return
    when (val result = event.result) {
        is Sign.Model.JsonRpcResponse.JsonRpcResult -> signMessageResult(callback, result)
        is Sign.Model.JsonRpcResponse.JsonRpcError -> signMessageError(callback, result)
    }
}
