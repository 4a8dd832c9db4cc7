package com.zendetor.auth.data.req

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * SerializedName sets each wire key; prompt defaults to an empty string.
 */
@Keep
data class ThirdpartyAuthUrlReq(
    @field:SerializedName("provider") val provider: String,
    @field:SerializedName("redirect_url") val redirectUrl: String,
    @field:SerializedName("app_state") val appState: String,
    @field:SerializedName("prompt") val prompt: String = "",
)
