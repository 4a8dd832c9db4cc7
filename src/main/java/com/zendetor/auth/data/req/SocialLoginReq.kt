/*
 * Social-login payload naming the provider, the nonce and the third-party code under fixed JSON
 * keys.
 */
package com.zendetor.auth.data.req

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SocialLoginReq(
    @SerializedName("provider") val provider: String,
    @SerializedName("nonce") val nonce: String,
    @SerializedName("thirdpartyCode") val thirdpartyCode: String,
)
