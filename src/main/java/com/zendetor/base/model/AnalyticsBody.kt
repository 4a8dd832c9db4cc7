/*
 * Body of an analytics event; only type, chainId and action are required, and every other field
 * defaults to null.
 */
package com.zendetor.base.model

import androidx.annotation.Keep

@Keep
data class AnalyticsBody(
    val type: String,
    val chainId: Long,
    val uuid: String? = null,
    val address: String? = null,
    val action: String,
    val userInfo: String? = null,
    val publicAddress: String? = null,
    val contract: String? = null,
    val connectAddress: String? = null
)
