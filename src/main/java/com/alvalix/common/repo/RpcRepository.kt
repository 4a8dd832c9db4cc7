/*
 * Sends RPC calls to the endpoint at url through one Retrofit-built RpcApi, and each rpc call
 * wraps its method and params into an RpcRequest.
 */
package com.alvalix.common.repo

import com.alvalix.common.provider.NetworkProvider
import org.p2p.solanaj.model.types.RpcRequest
import org.p2p.solanaj.model.types.RpcResponse
import org.p2p.solanaj.rpc.RpcApi

class RpcRepository(private val url: String) {

    private val rpcApi: RpcApi = NetworkProvider.createRetrofit(url).create(RpcApi::class.java)

    suspend fun rpc(method: String, params: List<Any>): RpcResponse<String> {
        return rpcApi.rpc(RpcRequest(method, params))
    }

}
