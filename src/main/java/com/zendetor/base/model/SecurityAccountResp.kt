/*
 * Gson wrapper for a response whose security_account object maps to SecurityAccount.
 */
package com.zendetor.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SecurityAccountResp(
    @SerializedName("security_account") val securityAccount: SecurityAccount
)
