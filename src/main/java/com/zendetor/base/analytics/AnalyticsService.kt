/*
 * Sends analytics events to a remote service without blocking the caller or passing failures back
 * to it. One Retrofit client is built when the object is first used, and its interceptor appends
 * project, SDK and device query parameters to every request. active and records each launch a new
 * IO coroutine and drop any exception, so callers get neither a result nor an error.
 * logWithParticle and logWithParticleAuthCore build login event bodies for active, while the page
 * methods build record bodies for records.
 */
package com.zendetor.base.analytics

import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.AnalyticsBody
import com.zendetor.base.model.AnalyticsRecordsBody
import com.zendetor.base.model.UserInfo
import com.zendetor.base.utils.DeviceUtils
import com.zendetor.base.utils.GsonUtils
import com.zendetor.base.utils.NetworkUtil
import com.zendetor.base.utils.UserRepo
import com.zendetor.support.Logger3
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.HttpUrl
import com.zendetor.base.utils.Sha256Utils

object AnalyticsService {
    // Every analytics request carries the project credentials, device id and a mac key as query parameters
    private val analyticsApi: AnalyticsApi = NetworkUtil.getRetrofit(
        System.getProperty("analytics.host", "https://api.particle.network"), NetworkUtil.okHttpClient.newBuilder()
            .addInterceptor { chain ->
                val url = chain.request().url
                // A fresh random string and the current Unix time in seconds are computed for each
                // request, so two otherwise identical calls carry different query values.
                val randomStr = UUID.randomUUID().toString()
                val timestamp = System.currentTimeMillis() / 1000
                val encryptStr = "PcJBtrqq69TDpQtYoGjPXSgKP9QtmxWQUkrfrUvvmsG62t"
                // The mac key is the lowercase SHA-256 hex of a fixed string, so it is the same on
                // every request; only random_str and timestamp change between calls.
                val macKey: String = Sha256Utils.sha256Hex(encryptStr).lowercase(Locale.US)
                val urlBuilder: HttpUrl.Builder = url.newBuilder()
                // The incoming request is rebuilt with the extended URL and a JSON content type
                // header, and newBuilder keeps its method and body.
                val request = chain.request().newBuilder()
                    .url(
                        urlBuilder
                            .addQueryParameter("projectUuid", ParticleNetwork.getProjectUUID())
                            .addQueryParameter("projectKey", ParticleNetwork.getProjectClientID())
                            .addQueryParameter(
                                "project_app_uuid",
                                ParticleNetwork.getProjectAppUUID()
                            )
                            .addQueryParameter(
                                "sdk_version",
                                "android_2.0.9"
                            )
                            .addQueryParameter(
                                "device_id",
                                DeviceUtils.getDeviceId()
                            )
                            .addQueryParameter("random_str", randomStr)
                            .addQueryParameter("timestamp", timestamp.toString())
                            .addQueryParameter("mac_key", macKey)
                            .build()
                    )
                    .addHeader("Content-Type", "application/json")
                    .build()
                // Only the rebuilt request goes on down the chain.
                chain.proceed(request)
            }.build()
    ).create(
        AnalyticsApi::class.java
    )

    /**
     * Each call makes its own CoroutineScope on Dispatchers.IO and returns no Job, so the caller
     * cannot wait for or cancel the request. Network and parsing failures are swallowed.
     */
    fun active(body: AnalyticsBody) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = analyticsApi.active(body)
                try {
                    // Logging has its own try, so a failure while serializing the body for the log
                    // line is kept apart from a request failure; in either case nothing reaches
                    // the caller.
                    Logger3.log("active result:" + result + " req_body:" + GsonUtils.toJson(body))
                } catch (ignore: Exception) {
                }
            } catch (ignore: Exception) {
            }
        }
    }

    /**
     * Reports an action for the stored user. On EVM chains it picks the first wallet whose
     * chain_name is evm_chain, and on other chains the first solana wallet.
     */
    fun logWithParticle(action: AnalyticsAction) {
        val simpleUserInfo = UserRepo.getLogSimpleUserInfo()
        simpleUserInfo?.let {
            var address: String?
            if (ParticleNetwork.isEvmChain()) {
                address = it.wallets.firstOrNull { wallet ->
                    wallet.chain_name == "evm_chain"
                }?.publicAddress
            } else {
                address = it.wallets.firstOrNull { wallet ->
                    wallet.chain_name == "solana"
                }?.publicAddress
            }
            // Nothing is sent when no user info is stored or when no wallet matches the current
            // chain type.
            address?.let {
                active(
                    AnalyticsBody(
                        AnalyticsLoginType.PARTICLE.value(),
                        ParticleNetwork.getChainId(),
                        simpleUserInfo.uuid,
                        address, action.value(), UserRepo.getLogUserInfo())
                )
            }
        }
    }

    /**
     * Unlike logWithParticle, the caller supplies the address and the user, and the user info is
     * serialized to JSON here instead of read from UserRepo.
     */
    fun logWithParticleAuthCore(action: AnalyticsAction, walletAddress: String, useInfo: UserInfo) {
        active(
            AnalyticsBody(
                AnalyticsLoginType.PARTICLE.value(), ParticleNetwork.getChainId(),
                useInfo.uuid,
                walletAddress,
                action.value(),
                GsonUtils.toJson(useInfo)
            )
        )
    }

    /**
     * The three page methods differ only in the record type whose string they post through
     * records.
     */
    fun pageLoginButtonClick() {
        records(AnalyticsRecordsBody(AnalyticsRecordType.PAGE_LOGIN_BUTTON_CLICK.toString()))
    }


    fun pageLoginSuccessBack() {
        records(AnalyticsRecordsBody(AnalyticsRecordType.PAGE_LOGIN_SUCCESS_BACK.toString()))
    }


    fun pageSignSuccessBack() {
        records(AnalyticsRecordsBody(AnalyticsRecordType.PAGE_SIGN_SUCCESS_BACK.toString()))
    }

    /**
     * Fire-and-forget like active, but the result is neither used nor logged.
     */
    fun records(body: AnalyticsRecordsBody) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                analyticsApi.records(body)
            } catch (ignore: Exception) {
            }
        }
    }
}
