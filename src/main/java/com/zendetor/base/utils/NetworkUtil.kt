package com.zendetor.base.utils

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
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
     * Uses the client passed in rather than okHttpClient; bodies are converted with the GsonUtils
     * Gson instance.
     */
    fun getRetrofit(baseUrl: String, client: OkHttpClient): Retrofit {
        return Retrofit.Builder().apply {
            baseUrl(baseUrl)
            client(client)
            converterFactories().add(GsonConverterFactory.create(GsonUtils.getGson()))
        }.build()
    }

}
