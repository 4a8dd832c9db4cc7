/*
 * Signals an RPC failure; code and message survive only inside the message text.
 */
package com.zendetor.mpc.data

import androidx.annotation.Keep

@Keep
class RPCException(message: String, code: Int) : Exception("RPC Error, code: $code, message: $message")
