/*
 * Generic JSON-RPC success reply carrying a typed result for an id; the version defaults to 2.0.
 */
package com.zendetor.walletconnect.jsonrpc

import androidx.annotation.Keep

@Keep
data class JsonRpcResponse<T> (
    val jsonrpc: String = "2.0",
    val id: Long,
    val result: T
)
