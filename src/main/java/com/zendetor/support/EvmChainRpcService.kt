/*
 * Declares a Retrofit service whose four suspend calls all POST a JSON-RPC request to the same
 * /evm-chain path. They differ only in how the response result is parsed, so the caller must pick
 * the method whose type matches the request.
 */
package com.zendetor.support

import com.zendetor.base.data.FeeQuotesResult
import com.zendetor.base.data.VerifyingPaymasterToken
import com.zendetor.base.model.JsonRpcRequest
import com.zendetor.base.model.JsonRpcResponse
import com.zendetor.base.model.SmartAccountInfo
import retrofit2.http.Body
import retrofit2.http.POST

// --- Network API interface ---
interface EvmChainRpcService {
    @POST("/evm-chain")
    suspend fun getChainString(@Body req: JsonRpcRequest): JsonRpcResponse<String>

    @POST("/evm-chain")
    suspend fun getSmartAccounts(@Body req: JsonRpcRequest): JsonRpcResponse<List<SmartAccountInfo>>

    @POST("/evm-chain")
    suspend fun getFeeQuotes(@Body req: JsonRpcRequest): JsonRpcResponse<FeeQuotesResult>

    @POST("/evm-chain")
    suspend fun getVerifyingPaymasterToken(@Body req: JsonRpcRequest): JsonRpcResponse<VerifyingPaymasterToken>
}
