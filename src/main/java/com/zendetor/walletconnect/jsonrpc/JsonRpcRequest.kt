/*
 * Generic JSON-RPC request with id, method and typed params; the version defaults to 2.0.
 */
package com.zendetor.walletconnect.jsonrpc

import androidx.annotation.Keep

@Keep
data class JsonRpcRequest<T>(
    val id: Long,
    val jsonrpc: String = "2.0",
    val method: String,
    val params: T
)
