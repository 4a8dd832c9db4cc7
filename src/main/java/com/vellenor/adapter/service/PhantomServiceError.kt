/*
 * Message and numeric code, the reverse of ErrorInfo's constructor order.
 */
package com.vellenor.adapter.service

data class PhantomServiceError(
    val message: String,
    val code: Int
)
