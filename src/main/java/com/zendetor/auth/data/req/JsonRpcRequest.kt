/*
 * Builds a JSON-RPC 2.0 request whose id defaults to a fresh lowercase random UUID.
 */
package com.zendetor.auth.data.req

import androidx.annotation.Keep
import java.util.Locale
import java.util.UUID

@Keep
data class JsonRpcRequest(
    val method: String,
    val params: List<Any>? = null,
    val id: String = UUID.randomUUID().toString().lowercase(Locale.US),
    val jsonrpc: String = "2.0",
)
