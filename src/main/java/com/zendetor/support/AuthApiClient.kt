/*
 * Builds one Retrofit AuthApi when the object is first used and wraps its calls in suspend
 * functions. The HTTP client is copied from NetworkUtil.okHttpClient with a request-signing
 * interceptor and a server-error interceptor added, plus logging interceptors in debug builds.
 * Simple calls return only the response's success field. Login-style calls return the UserData and
 * also store it through UserSession.setUserData. fetchCognitoResult merges its result into the
 * stored user data.
 */
package com.zendetor.support

import com.zendetor.auth.data.CognitoResult
import com.zendetor.auth.data.UserData
import com.zendetor.auth.data.req.LoginReq
import com.zendetor.auth.data.req.SocialLoginReq
import com.zendetor.auth.data.req.UpdateUserWalletsReq
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.model.CodeReq
import com.zendetor.base.utils.NetworkUtil
import com.google.gson.GsonBuilder
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object AuthApiClient {
    lateinit var api: AuthApi

    init {
        // newBuilder copies the shared client's settings, so the extra interceptors apply only to
        // this API. Application interceptors run in the order they are added, so requests are
        // signed before they reach the error and logging interceptors.
        val client = NetworkUtil.okHttpClient.newBuilder()
            .addInterceptor(RequestSigningInterceptor())
            .addInterceptor(ServerErrorInterceptor())
        if (ParticleNetwork.isDebug()) {
            client.addInterceptor(
                HttpLoggingInterceptor()
                    .apply { level = HttpLoggingInterceptor.Level.BODY }
            )
            client.addInterceptor(HttpLoggingInterceptor(DebugHttpHandler(0)))
        }
        // The base URL is read from the auth.host system property once, when api is assigned here,
        // so later changes to that property have no effect.
        api = Retrofit.Builder()
            .baseUrl(System.getProperty("auth.host", "https://api.example"))
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(AuthApi::class.java)
    }

    suspend fun sendCode(req: CodeReq) = api.sendCode(req).success

    suspend fun fastLogout(token: String) = api.fastLogout(token).success

    suspend fun updateUserWallets(userId: String, req: UpdateUserWalletsReq) =
        api.updateUserWallets(userId, req).success

    suspend fun fetchCognitoResult(): CognitoResult {
        val cognitoResult = api.loginWithCognito("")
        val userData = UserSession.getUserData()
        // The result is written into stored user data only when a user is still stored.
        // Otherwise it is only returned.
        if (userData != null) {
            userData.cognitoResult = cognitoResult
            UserSession.setUserData(userData)
        }
        return cognitoResult
    }

    /**
     * Each login path stores the returned UserData before handing it back, so callers that read
     * UserSession afterwards see the new session.
     */
    suspend fun login(req: LoginReq): UserData {
        return api.login(req).apply { UserSession.setUserData(this) }
    }

    suspend fun socialLogin(req: SocialLoginReq) =
        api.loginWithThirdPartyV2(req.provider, req.thirdpartyCode, req.nonce)
            .apply { UserSession.setUserData(this) }

    suspend fun loginWithJwt(jwt: String) = api.loginWithThirdParty("jwt", jwt)
        .apply { UserSession.setUserData(this) }
}
