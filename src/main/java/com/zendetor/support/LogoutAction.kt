package com.zendetor.support

import android.app.Activity

/**
 * The service ended the session (10005) or it is gone (8005): drop it here and close the page.
 */
class LogoutAction(private val activity: Activity) {
    operator fun invoke() {
        UserSession.clear2()
        activity.finish()
    }
}
