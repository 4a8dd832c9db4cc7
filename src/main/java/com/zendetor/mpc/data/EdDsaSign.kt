/*
 * Holds an EdDSA signature: R as ByteData under key "R", s plain.
 */
package com.zendetor.mpc.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EdDsaSign(
    @SerializedName("R") val r: ByteData,
    val s: String,
)
