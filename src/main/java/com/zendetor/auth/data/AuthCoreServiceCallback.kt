package com.zendetor.auth.data

import androidx.annotation.Keep
import com.zendetor.base.data.ErrorInfo

/**
 * Reports a request result either as a typed value or as an ErrorInfo.
 */
@Keep
interface AuthCoreServiceCallback<T> {
    /**
     * result of auth core request
     * @param output request result
     */
    fun success(output: T)

    /**
     * a request exception occurred
     * @param error exception info
     */
    fun failure(error: ErrorInfo)
}
