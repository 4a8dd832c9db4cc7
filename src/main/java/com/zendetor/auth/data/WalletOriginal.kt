/*
 * Pairs a p2Key string with a publishAddress string.
 */
package com.zendetor.auth.data

import androidx.annotation.Keep

@Keep
data class WalletOriginal(
    val p2Key: String,
    val publishAddress: String
)
