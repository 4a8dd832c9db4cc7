/*
 * Adapts a user-data login callback into a user-info one. On success it logs analytics, runs the
 * password check on an IO coroutine, then connects on the main thread; on failure it passes the
 * error on the main thread.
 */
package com.zendetor.support

import android.os.Handler
import android.os.Looper
import com.zendetor.auth.AuthCore
import com.zendetor.auth.data.AuthCoreServiceCallback
import com.zendetor.auth.data.UserData
import com.zendetor.base.analytics.AnalyticsService
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.model.UserInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainThreadLoginCallback(
    private val exceptionHandler: CoroutineExceptionHandler,
    private val callback: AuthCoreServiceCallback<UserInfo>
) : AuthCoreServiceCallback<UserData> {

    override fun success(output: UserData) {
        AnalyticsService.pageLoginSuccessBack()
        // An exception from the password check goes to exceptionHandler and cancels the coroutine,
        // so connectImpl is never reached.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // as the JWT and code logins do: the account's wallets and master password first
            PasswordVerifier.verifyPassword(output)
            withContext(Dispatchers.Main) {
                AuthCore.connectImpl(output, callback)
            }
        }
    }

    override fun failure(errMsg: ErrorInfo) {
        // Posting to the main looper keeps both outcomes on the main thread for the caller.
        Handler(Looper.getMainLooper()).post { callback.failure(errMsg) }
    }
}
