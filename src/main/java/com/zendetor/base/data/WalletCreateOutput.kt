/*
 * Wraps a list of Wallet objects in one value, which @Keep protects from shrinking or renaming.
 */
package com.zendetor.base.data

import androidx.annotation.Keep

import com.zendetor.base.model.Wallet

@Keep
data class WalletCreateOutput (
    val wallets: List<Wallet>
)
