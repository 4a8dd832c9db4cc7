package com.zendetor.base.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * securityAccount is non-null, so it must always be present.
 */
@Keep
data class SecurityAccountResp(
    @FieldAlias("security_account") val securityAccount: SecurityAccount
)
