/*
 * An error code paired with a message, used by ConnectOutput.
 */
package com.vellenor.adapter.service

data class ErrorInfo(
    val code: Int,
    val message: String
)
