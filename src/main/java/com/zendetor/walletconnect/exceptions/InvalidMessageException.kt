/*
 * Exception with a fixed "Invalid message" text and no extra data.
 */
package com.zendetor.walletconnect.exceptions

import androidx.annotation.Keep

@Keep
class InvalidMessageException : Exception("Invalid message")
