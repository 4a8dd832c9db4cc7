/*
 * Exception marking an invalid session, with a fixed message and no fields.
 */
package com.zendetor.walletconnect.exceptions

import androidx.annotation.Keep

@Keep
class InvalidSessionException : Exception("Invalid session")
