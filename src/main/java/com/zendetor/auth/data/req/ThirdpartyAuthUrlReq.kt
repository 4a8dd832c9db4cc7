package com.zendetor.auth.data.req

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * FieldAlias sets each wire key; prompt defaults to an empty string.
 */
@Keep
data class ThirdpartyAuthUrlReq(
    @field:FieldAlias("provider") val provider: String,
    @field:FieldAlias("redirect_url") val redirectUrl: String,
    @field:FieldAlias("app_state") val appState: String,
    @field:FieldAlias("prompt") val prompt: String = "",
)
