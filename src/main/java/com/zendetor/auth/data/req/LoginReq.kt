package com.zendetor.auth.data.req

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Phone and email both default to null; only code must be given.
 */
@Keep
data class LoginReq(
    @FieldAlias("phone") val phone: String? = null,
    @FieldAlias("email") val email: String? = null,
    @FieldAlias("code") val code: String
)
