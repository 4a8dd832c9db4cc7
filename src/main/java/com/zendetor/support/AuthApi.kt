/*
 * Retrofit declarations of the authentication backend's endpoints, covering the login variants,
 * user lookup, code sending, wallet updates, logout and payment password checks. Each method is a
 * suspend call that returns the decoded body directly, so a failed call surfaces as a thrown
 * exception rather than a wrapped result. The "Auth-Type: Basic" header works as a marker that
 * RequestSigningInterceptor reads: those calls are signed with basic credentials and a fixed key,
 * while calls without it need a stored user session and its token.
 */
package com.zendetor.support

import com.zendetor.auth.data.CognitoResult
import com.zendetor.auth.data.PaymentVerify
import com.zendetor.auth.data.SuccessResult
import com.zendetor.auth.data.UserData
import com.zendetor.auth.data.req.LoginReq
import com.zendetor.auth.data.req.ThirdpartyAuthUrlReq
import com.zendetor.auth.data.req.ThirdpartyAuthUrlResp
import com.zendetor.auth.data.req.UpdateUserWalletsReq
import com.zendetor.base.model.CodeReq
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface AuthApi {

    @POST("/login_thirdparty")
    @Headers("Auth-Type: Basic")
    @FormUrlEncoded
    suspend fun loginWithThirdParty(
        @Field("provider") type: String,
        @Field("thirdparty_code") code: String
    ): UserData

    /**
     * Same form fields as loginWithThirdParty plus a nonce, so the nonce is also merged into the
     * signed field map.
     */
    @POST("/login_thirdparty_v2")
    @Headers("Auth-Type: Basic")
    @FormUrlEncoded
    suspend fun loginWithThirdPartyV2(
        @Field("provider") type: String,
        @Field("thirdparty_code") code: String,
        @Field("nonce") nonce: String
    ): UserData

    /**
     * Lacks the Basic marker, so the signer throws an IOException here unless a user session is
     * already stored.
     */
    @POST("/login_cognito")
    @FormUrlEncoded
    suspend fun loginWithCognito(
        @Field("any") code: String
    ): CognitoResult

    @POST("/login")
    @Headers("Auth-Type: Basic")
    suspend fun login(@Body request: LoginReq): UserData

    @GET("/users/{userUuid}")
    suspend fun getUser(
        @Path("userUuid") userId: String
    ): UserData

    @POST("/code")
    @Headers("Auth-Type: Basic")
    suspend fun sendCode(@Body codeRequest: CodeReq): SuccessResult

    /**
     * Both the path uuid and the JSON body fields end up in the signed map built by the
     * interceptor.
     */
    @PUT("/wallets/users/{userUuid}")
    suspend fun updateUserWallets(
        @Path("userUuid") userUuid: String,
        @Body request: UpdateUserWalletsReq
    ): SuccessResult

    @POST("/thirdparty_auth_url")
    @Headers("Auth-Type: Basic")
    suspend fun getThirdPartyAuthUrl(@Body req: ThirdpartyAuthUrlReq): ThirdpartyAuthUrlResp

    @POST("/fast_logout")
    @FormUrlEncoded
    suspend fun fastLogout(
        @Field("token") token: String
    ): SuccessResult

    @POST("/security/payments/verify")
    @FormUrlEncoded
    suspend fun verifyPayment(
        @Field("password") password: String
    ): PaymentVerify
}
