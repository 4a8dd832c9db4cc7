/*
 * Holds a social-login redirect's code, nonce, app state and optional error.
 */
package com.zendetor.auth.data.req

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SocialLoginRedirectReq(
    @SerializedName("code") val code: String,
    @SerializedName("nonce") val nonce: String,
    @SerializedName("appState") val appState: String,
    @SerializedName("error") val error: String?,
) {

    /**
     * True only for the two cancellation error strings; a null or any other error gives false.
     */
    val isCancelByUser: Boolean
        get() = "user_cancelled_authorize" == error || "access_denied" == error
}
