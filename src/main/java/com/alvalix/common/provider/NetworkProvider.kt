/*
 * Builds one shared OkHttp client and Retrofit instances that use it. Every request gets a JSON
 * Content-Type header. Requests to either of two provider domains, or their subdomains, also get
 * an Authorization header and a chainId query parameter. Both values are read from ConnectManager
 * at send time. createRetrofit binds a base url to this client and a Gson converter.
 */
package com.alvalix.common.provider

import com.alvalix.common.ConnectManager
import com.zendetor.base.utils.GsonUtils
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Objects
import java.util.concurrent.TimeUnit

internal object NetworkProvider {
    /**
     * Created once, when the object is first used, and shared by every Retrofit instance from
     * createRetrofit.
     */
    val okHttpClient: OkHttpClient = createHttpClient()

    private fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request()
                    val requestBuilder: Request.Builder = request.newBuilder()
                    requestBuilder.addHeader("Content-Type", "application/json")
                    // Requests to the provider's own hosts carry credentials and the current chain id
                    if (isHostOrSubdomain(request.url.host, "provider-api.example") || isHostOrSubdomain(
                            request.url.host,
                            "provider-links.example"
                        )
                    ) {
                        requestBuilder.addHeader(
                            "Authorization",
                            ConnectManager.particleBasicCredentials
                        )
                        val urlBuilder: HttpUrl.Builder = request.url.newBuilder()
                        // This runs on each request, so a later change to ConnectManager.chainId
                        // applies to the next call; addQueryParameter appends, so any chainId
                        // already in the url stays alongside it.
                        urlBuilder.addQueryParameter("chainId", ConnectManager.chainId.toString())
                        requestBuilder.url(urlBuilder.build())
                    }
                    return chain.proceed(requestBuilder.build())
                }
            }).build()
    }
    
    /**
     * The comparison ignores case, and the leading dot means api.provider-api.example matches
     * while otherprovider-api.example does not.
     */
    private fun isHostOrSubdomain(host: String, domain: String): Boolean {
        return host.equals(domain, true) || host.endsWith(".$domain", true)
    }

    fun createRetrofit(baseUrl: String): Retrofit {
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        Objects.requireNonNull(okHttpClient, "client == null")
        builder.client(okHttpClient)
        
        val gson = GsonUtils.getGson()
        if (gson == null) {
            throw NullPointerException("gson == null")
        }
        val converterFactory = GsonConverterFactory.create(gson)
        builder.converterFactories().add(converterFactory)
        
        return builder.build()
    }
}
