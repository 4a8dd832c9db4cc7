package com.zendetor.support

import com.zendetor.base.data.FeeQuotesResult
import com.zendetor.base.data.VerifyingPaymasterToken
import com.zendetor.base.model.JsonRpcRequest
import com.zendetor.base.model.JsonRpcResponse
import com.zendetor.base.model.SmartAccountInfo
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost

// --- Network API interface ---
interface EvmChainRpcService {
    /**
     * All four calls post to the same /evm-chain path. The method field inside the JSON-RPC
     * request picks the remote call, and the declared response type only decides how the result is
     * parsed.
     */
    @HttpPost("/evm-chain")
    suspend fun getChainString(@HttpBody req: JsonRpcRequest): JsonRpcResponse<String>

    @HttpPost("/evm-chain")
    suspend fun getSmartAccounts(@HttpBody req: JsonRpcRequest): JsonRpcResponse<List<SmartAccountInfo>>

    @HttpPost("/evm-chain")
    suspend fun getFeeQuotes(@HttpBody req: JsonRpcRequest): JsonRpcResponse<FeeQuotesResult>

    @HttpPost("/evm-chain")
    suspend fun getVerifyingPaymasterToken(@HttpBody req: JsonRpcRequest): JsonRpcResponse<VerifyingPaymasterToken>
}
