package com.zendetor.support

import com.zendetor.auth.AuthCore
import com.zendetor.auth.data.AuthCoreServiceCallback
import com.zendetor.auth.data.req.LoginReq
import com.zendetor.base.model.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Login with an email or phone code (POST /login); the account then takes AuthCore's
 * master-password step on the main thread. Failures reach the scope's handler.
 */
class LoginTask(private val loginReq: LoginReq, private val callback: AuthCoreServiceCallback<UserInfo>) {
    suspend fun process() {
        val userData = AuthApiClient.login(loginReq)
        PasswordVerifier.verifyPassword(userData)
        withContext(Dispatchers.Main) {
            AuthCore.connectImpl(userData, callback)
        }
    }
}
