/*
 * Routes a dialog button click by kind: 0 launches background work on the extra of a WebView
 * hit-test result, 1 and any other value pass the click to static helpers on Facebook login types.
 */
package com.zendetor.support

import android.content.DialogInterface
import android.webkit.WebView
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DialogClickListener(
    val target: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (kind) {
            0 -> {
                // target must match kind; any other type throws ClassCastException at this cast.
                val result = target as WebView.HitTestResult
                val url = result.getExtra()
                // A hit-test result with no extra ends the click with nothing launched.
                if (url == null) return

                val helper = ExtraTaskHelper()
                // handleHitTestExtra runs on the IO dispatcher in GlobalScope, so onClick returns
                // at once and the work is not tied to the dialog's lifetime.
                GlobalScope.launch(Dispatchers.IO) {
                    handleHitTestExtra(url, helper)
                }
            }
            1 -> {
                val dialog = target as DeviceAuthDialog
                DeviceAuthDialog.`O〇o8ooOo〇`(dialog, di, i)
            }
            else -> {
                val manager = target as LoginManager
                LoginButton.LoginClickListener.`O8〇oO8〇88`(manager, di, i)
            }
        }
    }
}
