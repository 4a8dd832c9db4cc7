/*
 * Generic callback that receives either a typed success output or an ErrorInfo failure.
 */
package com.zendetor.base.data

import androidx.annotation.Keep

@Keep
interface WebServiceCallback<T> {
    fun success(output: T)
    fun failure(error: ErrorInfo)
}
