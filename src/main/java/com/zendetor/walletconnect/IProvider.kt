/*
 * Declares one request call taking a method name and untyped parameters.
 */
package com.zendetor.walletconnect

import androidx.annotation.Keep

@Keep
interface IProvider {
    fun request(method: String, inputParams: Any?)
}
