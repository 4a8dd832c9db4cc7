/*
 * Exception for an invalid JSON-RPC request, carrying that request's id.
 */
package com.zendetor.walletconnect.exceptions

import androidx.annotation.Keep

@Keep
class InvalidJsonRpcParamsException(val requestId: Long) : Exception("Invalid JSON RPC Request")
