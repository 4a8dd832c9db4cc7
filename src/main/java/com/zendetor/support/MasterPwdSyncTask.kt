/*
 * Syncs user info, then settles the master-password state. It reports to the callback on the main
 * thread or hands the callback to another flow.
 */
package com.zendetor.support

import android.os.Handler
import android.os.Looper
import com.zendetor.auth.AuthCore
import com.zendetor.auth.data.MasterPwdServiceCallback
import com.zendetor.auth.data.MasterPwdType
import com.zendetor.auth.data.SyncUserInfoStatus
import com.zendetor.base.data.ErrorInfo

internal suspend fun masterPwdSyncTask(callback: MasterPwdServiceCallback, from: Boolean) {
    try {
        val status = AuthCore.syncUserInfo()
        // The master password was changed since the last sync
        if (status == SyncUserInfoStatus.MASTER_PASSWORD_CHANGED) {
            // The callback is passed on to recoverWallet, and this function reports nothing itself
            // on this path.
            AuthCore.recoverWallet(callback)
            return
        }
        val userInfo = AuthCore.getUserInfo()
        if (userInfo == null) {
            Handler(Looper.getMainLooper()).post { callback.failure(ErrorInfo.userNotConnectedError) }
            return
        }

        // Has master password
        if (userInfo.securityAccount?.hasSetMasterPassword == true) {
            Handler(Looper.getMainLooper()).post { callback.success() }
            return
        }
        // The callback is stored on ParticleMasterPwdHelper before the set-password screen starts,
        // so that screen can report the outcome. from is passed through unchanged.
        ParticleMasterPwdHelper.masterPwdCallback = callback
        ParticleMasterPwdHelper.startMasterPwdActivity(
            MasterPwdType.SetPwd,
            false,
            from
        )

    } catch (e: Exception) {
        // Any exception from the sync or the lookups is posted to the main thread through
        // ActionRunnable with the callback.
        Handler(Looper.getMainLooper()).post(ActionRunnable(11, callback, e))
    }
}
