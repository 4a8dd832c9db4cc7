package com.zendetor.mpc.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * The server field recid maps to v; r and s stay strings as received.
 */
@Keep
data class Signature(
    val r: String,
    val s: String,
    @FieldAlias("recid")
    val v: Int,
)
