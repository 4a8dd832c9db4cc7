/*
 * Wraps a JSON-RPC reply that carries a typed result or an error.
 */
package com.zendetor.auth.data.req

import androidx.annotation.Keep

@Keep
data class JsonRpcResponse<T>(
    val id: String,
    val jsonrpc: String,
    val error: JsonRpcError?,
    val result: T,
) {

    /**
     * Judged only by error being null; the result is not checked.
     */
    val isSuccess: Boolean
        get() = error == null
}
