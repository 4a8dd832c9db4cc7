/*
 * JSON-RPC error holding a numeric code and message; the empty companion allows extensions.
 */
package com.zendetor.walletconnect.jsonrpc

import androidx.annotation.Keep

@Keep
data class JsonRpcError(
    val code: Int,
    val message: String
) {
    companion object
}
