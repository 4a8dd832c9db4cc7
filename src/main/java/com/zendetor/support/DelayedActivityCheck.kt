/*
 * Waits 300 ms, then restores the activity's state on the main thread, but only after a restart or
 * activity result, with no new intent and not finishing.
 */
package com.zendetor.support

import com.zendetor.auth.controller.AuthCoreWebActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun DelayedActivityCheck(activity: AuthCoreWebActivity) {
    delay(300L)
    if (!activity.isNewIntent && (activity.isRestart || activity.isActivityResult) && !activity.isFinishing) {
        withContext(Dispatchers.Main) {
            restoreActivityState(activity)
        }
    }
}
