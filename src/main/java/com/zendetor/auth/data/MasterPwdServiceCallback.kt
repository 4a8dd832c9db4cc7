package com.zendetor.auth.data

import androidx.annotation.Keep
import com.zendetor.base.data.ErrorInfo

/**
 * success carries no value, unlike the generic service callbacks.
 */
@Keep
interface MasterPwdServiceCallback {
    /**
     * result of master password request
     */
    fun success()

    /**
     * a master password exception occurred
     * @param error exception info
     */
    fun failure(error: ErrorInfo)
}
