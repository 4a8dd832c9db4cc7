/*
 * Carries a user operation's fields, all as strings; only signature is a var, so it can be
 * assigned after construction.
 */
package com.zendetor.base.data

import androidx.annotation.Keep

@Keep
data class WalletUserOp(
    val callData: String,
    val callGasLimit: String,
    val initCode: String,
    val maxFeePerGas: String,
    val maxPriorityFeePerGas: String,
    val nonce: String,
    val paymasterAndData: String,
    val preVerificationGas: String,
    val verificationGasLimit: String,
    val sender: String,
    var signature: String
)
