/*
 * Turns server replies into exceptions. A successful response with an empty body, or one that the
 * error parser recognises, throws; otherwise the response is rebuilt around the body text already
 * read. A failed response throws a ServerException for an empty body, or an IOException carrying
 * the body text.
 */
package com.zendetor.support

import com.zendetor.auth.AuthCore
import com.zendetor.base.data.ErrorInfo
import com.zendetor.mpc.data.ServerException
import com.zendetor.mpc.utils.ServerErrorHandler
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ServerErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        val responseBody = response.body
        // string() consumes the body, so the successful response returned below has to be rebuilt
        // with a new body made from this text.
        val responseData = responseBody?.string()
        if (response.isSuccessful) {
            if (responseData.isNullOrEmpty()) {
                throw Exception("Data is empty")
            }

            // 检查是否为业务异常
            ServerErrorHandler.parse(responseData)?.let { e ->
                if (e.code == 10005) {
                    try {
                        for (listener in AuthCore.listeners) {
                            listener.onError(ErrorInfo(e.message, e.code))
                        }
                    } catch (ignore: Exception) {
                        // listener errors must not replace the server error below
                    }
                }
                throw ServerException(e.message, e.code, e.path, e.extra)
            }

            // The new body is built from the text alone, so callers read the same content that was
            // checked above.
            return response.newBuilder()
                .body(responseData.toResponseBody())
                .build()
        }

        if (responseData.isNullOrEmpty()) {
            throw ServerException("Network error", 10001, null, null)
        }

        throw IOException(responseData)
    }
}
