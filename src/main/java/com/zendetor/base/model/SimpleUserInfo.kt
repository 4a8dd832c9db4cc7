/*
 * Pairs a user uuid with that user's list of SimpleWallet entries.
 */
package com.zendetor.base.model

import androidx.annotation.Keep

@Keep
data class SimpleUserInfo(
    val uuid: String,
    val wallets: List<SimpleWallet>
)
