/*
 * Forwards a raw request string to EvmApi.call and returns the unparsed response body.
 */
package com.zendetor.walletconnect.rpc

import androidx.annotation.Keep

import com.zendetor.support.EvmApi

import okhttp3.ResponseBody

@Keep
class EvmService(private val evmApi: EvmApi) {
    suspend fun rpc(reqBody: String): ResponseBody {
        return evmApi.call(reqBody)
    }
}
