// Stand-in for the solanaj fork's org.p2p.solanaj.rpc (served by no registry), written from this
// project's callers: the Retrofit interface that posts one JSON-RPC request to the base URL.
package org.p2p.solanaj.rpc

import org.p2p.solanaj.model.types.RpcRequest
import org.p2p.solanaj.model.types.RpcResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface RpcApi {
    @POST(".")
    suspend fun rpc(@Body request: RpcRequest): RpcResponse<String>
}
