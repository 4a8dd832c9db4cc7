package com.zendetor.support

import com.zendetor.base.model.ResultCallback
import com.zendetor.mpc.data.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Ends the session at the service (/fast_logout with the session token), then drops it here; one
 * that the service ended already (10005) is dropped here all the same.
 */
class DisconnectTask(private val callback: ResultCallback) {
    suspend fun process() {
        val userData = UserSession.getUserData()
        if (userData != null) {
            try {
                AuthApiClient.fastLogout(userData.token)
            } catch (e: ServerException) {
                if (e.code != 10005) throw e
            }
        }
        UserSession.clear2()
        withContext(Dispatchers.Main) { callback.success() }
    }
}
