/*
 * JSON-RPC error reply pairing a request id with an error; the version defaults to 2.0.
 */
package com.zendetor.walletconnect.jsonrpc

import androidx.annotation.Keep

@Keep
data class JsonRpcErrorResponse(
    val jsonrpc: String = "2.0",
    val id: Long,
    val error: JsonRpcError
)
