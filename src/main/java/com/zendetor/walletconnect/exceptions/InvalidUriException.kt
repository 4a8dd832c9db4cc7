/*
 * Exception marking an invalid Wallet Connect URI, with a fixed message.
 */
package com.zendetor.walletconnect.exceptions

import androidx.annotation.Keep

@Keep
class InvalidUriException : Exception("Invalid Wallet Connect URI")
