/*
 * Generic callback delivering a typed output on success, or an ErrorInfo on failure.
 */
package com.zendetor.base.model

import com.zendetor.base.data.ErrorInfo

interface Result2Callback<T> {
    fun success(output: T)
    fun failure(errorInfo: ErrorInfo)
}
