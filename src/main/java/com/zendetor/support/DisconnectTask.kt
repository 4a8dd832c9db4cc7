package com.zendetor.support

import com.zendetor.base.model.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Ends the session at the service (/fast_logout with the session token), then drops it here.
 */
class DisconnectTask(private val callback: ResultCallback) {
    suspend fun process() {
        val userData = UserSession.getUserData()
        if (userData != null) AuthApiClient.fetchUser(userData.token)
        UserSession.clear2()
        withContext(Dispatchers.Main) { callback.success() }
    }
}
