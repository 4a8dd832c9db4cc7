package com.zendetor.auth.data.req

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

@Keep
data class SocialLoginRedirectReq(
    @FieldAlias("code") val code: String,
    @FieldAlias("nonce") val nonce: String,
    @FieldAlias("appState") val appState: String,
    @FieldAlias("error") val error: String?,
) {

    /**
     * Either error string counts as a user cancel; a null error never does.
     */
    val isCancelByUser: Boolean
        get() = "user_cancelled_authorize" == error || "access_denied" == error
}
