/*
 * Holds the reply to a third-party auth URL request: the provider, app_state and the auth_url to
 * open. The nonce, signature and state fields default to empty strings when left out of a Kotlin
 * constructor call.
 */
package com.zendetor.auth.data.req

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ThirdpartyAuthUrlResp(
    @field:SerializedName("app_state") val appState: String,
    @field:SerializedName("provider") val provider: String,
    @field:SerializedName("auth_url") val authUrl: String,
    @field:SerializedName("nonce") val nonce: String = "",
    @field:SerializedName("signature") val signature: String = "",
    @field:SerializedName("state") val state: String = "",
)
