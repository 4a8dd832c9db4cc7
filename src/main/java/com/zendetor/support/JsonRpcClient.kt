/*
 * Sends JSON-RPC payloads through a Retrofit service built lazily on an OkHttp client that adds
 * RequestSigningInterceptor and then ServerErrorInterceptor. request picks the EVM or Solana route
 * from the current chain.
 */
package com.zendetor.support

import com.google.gson.JsonElement
import com.zendetor.auth.data.req.JsonRpcRequest
import com.zendetor.auth.data.req.JsonRpcResponse
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.utils.NetworkUtil
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The service's JSON-RPC endpoints, signed like its REST routes: /evm-chain on an EVM chain,
 * /solana on Solana.
 */
object JsonRpcClient {
    /**
     * Built once on first use, so the auth.host property is read only then.
     */
    private val service: JsonRpcService by lazy {
        val client = NetworkUtil.okHttpClient.newBuilder()
            .addInterceptor(RequestSigningInterceptor())
            .addInterceptor(ServerErrorInterceptor())
            .build()
        Retrofit.Builder()
            .baseUrl(System.getProperty("auth.host", "https://api.example"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(JsonRpcService::class.java)
    }

    /**
     * The chain is checked on every call, so switching chains reroutes later requests.
     */
    suspend fun request(payload: JsonRpcRequest): JsonRpcResponse<JsonElement> =
        if (ParticleNetwork.chainInfo.isEvmChain()) service.postEvmChain(payload) else service.postSolana(payload)
}
