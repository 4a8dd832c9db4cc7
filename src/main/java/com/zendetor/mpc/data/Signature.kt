/*
 * Holds r, s and a recovery id read from the recid key.
 */
package com.zendetor.mpc.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Signature(
    val r: String,
    val s: String,
    @SerializedName("recid")
    val v: Int,
)
