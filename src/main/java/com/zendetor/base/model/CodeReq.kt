package com.zendetor.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The body of a verification-code request: an email or a phone, and the Turnstile token that a
 * phone request carries.
 */
@Keep
data class CodeReq(
    @SerializedName("email") val email: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("cf_turnstile_response") var cfTurnstileResponse: String? = null
)
