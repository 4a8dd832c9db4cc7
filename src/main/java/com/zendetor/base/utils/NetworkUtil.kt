package com.zendetor.base.utils

import com.zendetor.support.JsonConverterFactory
import com.zendetor.support.JsonUtils
import com.zendetor.support.RestClient
import com.zendetor.support.RestClientBuilder
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object NetworkUtil {

    /**
     * Shared client with 60-second read and write timeouts; the connect timeout keeps OkHttp's
     * default.
     */
    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * Uses the client passed in rather than okHttpClient; bodies are converted with the JsonUtils
     * Gson instance.
     */
    fun getRetrofit(baseUrl: String, client: OkHttpClient): RestClient {
        return RestClientBuilder().apply {
            setBaseUrl(baseUrl)
            this.client = client
            converterFactories.add(JsonConverterFactory(JsonUtils.gson()))
        }.build()
    }

}
