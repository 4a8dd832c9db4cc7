/*
 * Logs in with a JWT for the account and verifies the password against the returned user data,
 * then connects on the main thread. If either earlier step throws, the connect call and its
 * callback are skipped.
 */
package com.zendetor.support

import com.zendetor.auth.AuthCore
import com.zendetor.auth.data.AuthCoreServiceCallback
import com.zendetor.auth.data.UserData
import com.zendetor.base.model.UserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchUserData(account: String, serviceCallback: AuthCoreServiceCallback<UserInfo>) {
  val userData: UserData = AuthApiClient.loginWithJwt(account)
  PasswordVerifier.verifyPassword(userData)
  withContext(Dispatchers.Main) {
    AuthCore.connectImpl(userData, serviceCallback)
  }
}
