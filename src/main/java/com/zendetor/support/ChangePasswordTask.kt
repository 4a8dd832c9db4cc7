package com.zendetor.support

import com.zendetor.auth.data.MasterPwdServiceCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens the master-password page to change the password.
 */
class ChangePasswordTask(private val callback: MasterPwdServiceCallback) {
    suspend fun process() {
        withContext(Dispatchers.Main) { ParticleMasterPwdHelper.setPwdCallback(callback, true) }
    }
}
