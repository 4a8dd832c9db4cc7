package com.zendetor.support

import android.app.Activity
import android.view.View
import com.zendetor.base.data.ErrorInfo

/** The web login's state: states[0] while no login waits for its deep link. */
object StateHolder {
    val states = listOf("idle", "waiting")

    fun current(): Lazy<String> = lazyOf(if (AuthUriOpener.callback == null) states[0] else states[1])
}

/** The user left the browser without signing in: the waiting login hears of the cancel once. */
class WarmUpTask(private val kind: Int) : Runnable {
    override fun run() {
        AuthUriOpener.callback?.failure(ErrorInfo.userCancelError)
        AuthUriOpener.callback = null
    }
}

/** Back from the browser with no deep link: the login is cancelled and the page closes. */
fun restoreActivityState(activity: Activity) {
    WarmUpTask(23).run()
    activity.finish()
}

/** Hides the web login's loading layout once its wait ends. */
class ProgressHider(private val kind: Int, private val view: View, private val activity: Activity) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (!activity.isFinishing) view.visibility = View.GONE
    }
}
