/*
 * A third-party user's profile; only id is required, and the others may be null.
 */
package com.zendetor.base.model

import androidx.annotation.Keep

@Keep
data class InnerThirdpartyUserInfo(
    val id: String,
    val name: String?,
    val email: String?,
    val picture: String?,
)
