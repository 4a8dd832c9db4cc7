/*
 * Holds the r, s and v signature parts and a nonce, all as strings.
 */
package com.zendetor.auth.data

import androidx.annotation.Keep

@Keep
data class SigTx(
    val r: String,
    val s: String,
    val v: String,
    val nonce: String
)
