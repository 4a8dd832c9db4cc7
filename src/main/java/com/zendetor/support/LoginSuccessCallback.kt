/*
 * Waits on the master-password step: on success the user goes to the caller's callback, then
 * LoginFlow.onConnected, then each AuthCore listener's connect; on failure only the callback
 * hears, and neither LoginFlow nor the listeners are told.
 */
package com.zendetor.support

import com.zendetor.auth.AuthCore
import com.zendetor.auth.data.AuthCoreServiceCallback
import com.zendetor.auth.data.MasterPwdServiceCallback
import com.zendetor.auth.data.UserData
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.model.UserInfo

/**
 * Ends a login whose account had to recover its master password first.
 */
class LoginSuccessCallback(
    private val userData: UserData,
    private val callback: AuthCoreServiceCallback<UserInfo>
) : MasterPwdServiceCallback {
    override fun success() {
        callback.success(userData.info)
        LoginFlow.onConnected(userData.info)
        AuthCore.listeners.forEach { it.connect(userData.info) }
    }

    override fun failure(error: ErrorInfo) {
        callback.failure(error)
    }
}
