package com.zendetor.support

import com.zendetor.auth.data.req.JsonRpcRequest
import com.zendetor.auth.data.req.JsonRpcResponse
import com.google.gson.JsonElement as RpcResult
import retrofit2.http.Body as BodyParam
import retrofit2.http.POST as PostPath

/**
 * Both endpoints take the same request type and return the same response type. Only the path
 * differs.
 */
interface JsonRpcService {
    @PostPath("/evm-chain")
    suspend fun postEvmChain(@BodyParam body: JsonRpcRequest): JsonRpcResponse<RpcResult>

    @PostPath("/solana")
    suspend fun postSolana(@BodyParam body: JsonRpcRequest): JsonRpcResponse<RpcResult>
}
