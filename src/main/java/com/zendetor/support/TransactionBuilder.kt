/*
 * Cleans a transaction parameter object in place and asks the JSON-RPC server to build the
 * transaction from it. Unknown keys are removed and defaults are filled in. An RPC error becomes
 * an RPCException, and a successful call returns the transaction member of the result.
 */
package com.zendetor.support

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zendetor.auth.data.req.JsonRpcRequest
import com.zendetor.auth.data.req.JsonRpcResponse
import com.zendetor.mpc.data.RPCException

object TransactionBuilder {
    val allowedParams = listOf(
        "from", "to", "value", "data", "gas", // general
        "originEnergyLimit", "name", "abi", "consumeUserResourcePercent", // 合约部署，默认值 originEnergyLimit=100_000_000_000_000_000
        "tokenId", "tokenValue" // 发送Token
    )

    /**
     *
     * 构建交易
     * {
     *    "from": string
     *    "to": string
     *    "value": string(数字，包括小数点)
     *    "data": string(十六进制字符串需要加0x前缀)
     *    "gas": 十六进制字符串
     *    "originEnergyLimit": 十六进制字符串
     * }
     */
    suspend fun buildTransaction(paramsJson: JsonObject): JsonObject {
        // 过滤参数
        val removeKeys = paramsJson.keySet().filter { !allowedParams.contains(it) }
        // Keys are first collected into a separate list, so the object is never changed while its
        // key set is being iterated.
        for (key in removeKeys) {
            paramsJson.remove(key)
        }

        //设置 originEnergyLimit
        if (!paramsJson.has("to") && !paramsJson.has("originEnergyLimit")) {
            paramsJson.addProperty("originEnergyLimit", 100_000_000_000_000_000)
        }

        //gas
        if (paramsJson.has("data") && paramsJson["data"].asString.length > 2) {
            if (!paramsJson.has("gas")) {
                paramsJson.addProperty("gas", "0x" + 35_700_000.toString(radix = 16))
            }
        }

        val request = JsonRpcRequest(method = "buildTransaction", params = listOf(paramsJson))
        val response: JsonRpcResponse<JsonElement> = JsonRpcClient.request(request)
        if (response.error != null) {
            throw RPCException(response.error!!.message, response.error!!.code)
        }

        // A null result raises IllegalArgumentException here.
        return (requireNotNull(response.result) as JsonElement).asJsonObject.getAsJsonObject("transaction")
    }
}
