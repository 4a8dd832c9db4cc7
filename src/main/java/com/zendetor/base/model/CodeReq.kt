package com.zendetor.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * The body of a verification-code request: an email or a phone, and the Turnstile token that a
 * phone request carries.
 */
@Keep
data class CodeReq(
    @FieldAlias("email") val email: String? = null,
    @FieldAlias("phone") val phone: String? = null,
    @FieldAlias("cf_turnstile_response") var cfTurnstileResponse: String? = null
)
