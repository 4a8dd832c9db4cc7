package com.zendetor.mpc.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias
import com.google.gson.JsonElement

/**
 * Server error body; only a nonzero code with a nonempty message counts as a failure.
 */
@Keep
data class ServerError(
    @FieldAlias("error_code")
    val code: Int,
    @FieldAlias("message")
    val message: String,
    @FieldAlias("path")
    val path: String?,
    @FieldAlias("extra")
    val extra: JsonElement?,
)
