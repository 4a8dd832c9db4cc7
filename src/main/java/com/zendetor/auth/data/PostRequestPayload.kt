/*
 * Generic request envelope: an id, a method name and typed params.
 */
package com.zendetor.auth.data

import androidx.annotation.Keep

@Keep
internal data class PostRequestPayload<T>(
    val id: String,
    val method: String,
    val params: T,
)
