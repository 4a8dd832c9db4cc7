/*
 * Models a JSON-RPC error: a code, a message and optional raw JSON data.
 */
package com.zendetor.auth.data.req

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class JsonRpcError(
    val code: Int,
    val message: String,
    val data: JsonElement?
)
