/*
 * Exception marking an invalid encryption payload; it carries no fields.
 */
package com.zendetor.walletconnect.exceptions

import androidx.annotation.Keep

@Keep
class InvalidPayloadException : Exception("Invalid WCEncryptionPayload")
