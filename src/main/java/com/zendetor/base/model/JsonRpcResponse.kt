/*
 * Wraps a JSON-RPC reply, which counts as a success only when error is null; errorDetail is then
 * an empty string.
 */
package com.zendetor.base.model

import androidx.annotation.Keep

@Keep
data class JsonRpcResponse<T>(
    val id: String,
    val jsonrpc: String,
    val result: T?,
    val error: JsonRpcError?
) {
    val isSuccess get() = error == null
    val errorDetail get() = error?.errorInfo ?: ""
}
