package com.zendetor.support

import com.zendetor.auth.data.req.JsonRpcRequest
import com.zendetor.auth.data.req.JsonRpcResponse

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
