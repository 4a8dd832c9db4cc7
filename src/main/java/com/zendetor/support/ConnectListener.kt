package com.zendetor.support

import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.model.UserInfo

/**
 * Told of each login, and of a server error that ends the session (10005).
 */
interface ConnectListener {
    fun connect(userInfo: UserInfo)

    fun onError(errorInfo: ErrorInfo)
}
