/*
 * Exception signalling that a received HMAC and the computed one differ.
 */
package com.zendetor.walletconnect.exceptions

import androidx.annotation.Keep

@Keep
class InvalidHmacException : Exception("Received and computed HMAC doesn't mach")
