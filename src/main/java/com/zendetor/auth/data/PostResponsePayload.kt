/*
 * Generic response envelope: id, typed result and an error that defaults to null.
 */
package com.zendetor.auth.data

import androidx.annotation.Keep
import com.zendetor.base.data.ErrorInfo

@Keep
internal data class PostResponsePayload<T>(
    val id: String,
    val result: T,
    val error: ErrorInfo? = null,
)
