/*
 * Retrofit endpoints that POST a JSON-RPC request to the EVM-chain or Solana path as suspend calls
 * returning JsonElement results.
 */
package com.zendetor.support

import com.zendetor.auth.data.req.JsonRpcRequest
import com.zendetor.auth.data.req.JsonRpcResponse
import com.google.gson.JsonElement
import retrofit2.http.Body
import retrofit2.http.POST

interface JsonRpcService {
    @POST("/evm-chain")
    suspend fun postEvmChain(@Body body: JsonRpcRequest): JsonRpcResponse<JsonElement>

    @POST("/solana")
    suspend fun postSolana(@Body body: JsonRpcRequest): JsonRpcResponse<JsonElement>
}
