/*
 * Login payload: a required code plus a phone and an email, each null unless set, under fixed JSON
 * keys.
 */
package com.zendetor.auth.data.req

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoginReq(
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("code") val code: String
)
