/*
 * Turns server error fields into an IOException, so callers catching IO failures also receive
 * server errors.
 */
package com.zendetor.mpc.data

import androidx.annotation.Keep
import com.google.gson.JsonElement
import java.io.IOException

@Keep
data class ServerException(
    override val message: String,
    val code: Int,
    val path: String?,
    val extra: JsonElement?,
) : IOException(
    "$message, code: $code, extra: $extra, path: $path"
) {
    /**
     * Joins message and extra; a null extra gives an empty part and leaves a trailing space.
     */
    fun getExceptionMessage() = "$message ${extra ?: ""} "
}
