package com.zendetor.auth.data.req

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Only appState, provider and authUrl must be given; nonce, signature and state default to empty.
 */
@Keep
data class ThirdpartyAuthUrlResp(
    @field:FieldAlias("app_state") val appState: String,
    @field:FieldAlias("provider") val provider: String,
    @field:FieldAlias("auth_url") val authUrl: String,
    @field:FieldAlias("nonce") val nonce: String = "",
    @field:FieldAlias("signature") val signature: String = "",
    @field:FieldAlias("state") val state: String = "",
)
