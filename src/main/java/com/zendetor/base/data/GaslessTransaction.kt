/*
 * Pairs a wallet user operation with its hash string.
 */
package com.zendetor.base.data

import androidx.annotation.Keep

@Keep
data class GaslessTransaction(
    val userOp: WalletUserOp,
    val userOpHash: String
)
