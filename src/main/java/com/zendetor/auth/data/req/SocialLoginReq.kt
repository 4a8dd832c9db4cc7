package com.zendetor.auth.data.req

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * All three fields are non-null and have no defaults, unlike LoginReq.
 */
@Keep
data class SocialLoginReq(
    @FieldAlias("provider") val provider: String,
    @FieldAlias("nonce") val nonce: String,
    @FieldAlias("thirdpartyCode") val thirdpartyCode: String,
)
