package com.zendetor.support

import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * A raw EVM JSON-RPC call: the request text is posted to the base URL, the reply comes back
 * unparsed.
 */
interface EvmApi {
    @POST("./")
    suspend fun call(@Body reqBody: String): ResponseBody
}
