// Stand-in for the solanaj fork's org.p2p.solanaj.model.types (served by no registry), written
// from this project's callers: a JSON-RPC 2.0 request and its response.
package org.p2p.solanaj.model.types

import java.util.UUID

data class RpcRequest(
    val method: String,
    val params: List<Any>?,
    val id: String = UUID.randomUUID().toString(),
    val jsonrpc: String = "2.0"
)

data class RpcResponse<T>(
    val jsonrpc: String?,
    val id: String?,
    val result: T?,
    val error: Error?
) {
    data class Error(val code: Long, val message: String?)
}
