package com.zendetor.auth.data

import androidx.annotation.Keep
import com.zendetor.base.data.ErrorInfo

/**
 * Reports a signing result either as a typed value or as an ErrorInfo.
 */
@Keep
interface AuthCoreSignCallback<T> {
    /**
     * the sign result
     * @param output sign result
     */
    fun success(output: T)

    /**
     * a sign exception occurred
     * @param error exception info
     */
    fun failure(error: ErrorInfo)
}
