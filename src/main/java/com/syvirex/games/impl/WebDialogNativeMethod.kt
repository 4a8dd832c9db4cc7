/*
 * Exposes native actions to JavaScript in a popup dialog's web view. Logging and message
 * forwarding run on the bridge thread, and every call that touches views is posted to the
 * activity's UI thread. Closing and hiding the loading view both go through WebDialogRunnable,
 * which gets this instance and a numeric code. The companion offers static calls that dismiss an
 * instance's dialog or hide its loading view.
 */
package com.syvirex.games.impl

import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.syvirex.games.interactive.com_cos8bet_papp_App
import com.syvirex.games.interactive.com_cos8bet_papp_AppActivity
import com.zendetor.support.ArcBase
import com.zendetor.support.BaseContainer
import com.zendetor.support.PopupDialog
import com.zendetor.support.WebDialogRunnable

class WebDialogNativeMethod(
    val dialog: PopupDialog,
    val activity: com_cos8bet_papp_AppActivity,
    val mWebView: BaseContainer
) {

    @JavascriptInterface
    fun consoleLog(message: String?) {
        message?.let {
            Log.i("CocosJSLog", message)
        }
    }

    @JavascriptInterface
    fun sendMessageToCocos(message: String) {
        if (!TextUtils.isEmpty(message)) {
            ArcBase.sendMessage(message)
        }
    }

    @JavascriptInterface
    fun openWebPage(url: String) {
        activity.runOnUiThread {
            val webView = dialog.webView
            // Anything that is not an http or file URL is loaded as inline HTML
            if (!url.startsWith("http") && !url.startsWith("file")) {
                webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null)
            } else {
                webView.loadUrl(url)
            }
        }
    }

    @JavascriptInterface
    fun closePage() {
        // Code 0 goes to WebDialogRunnable here, and hideLoadingView passes 1 for the same
        // instance.
        activity.runOnUiThread(WebDialogRunnable(this, 0))
    }

    @JavascriptInterface
    fun showToast(msg: String) {
        activity.runOnUiThread {
            Toast.makeText(com_cos8bet_papp_App.getInstance(), msg, Toast.LENGTH_SHORT).show()
        }
    }

    @JavascriptInterface
    fun hideLoadingView() {
        activity.runOnUiThread(WebDialogRunnable(this, 1))
    }

    companion object {
        @JvmStatic
        fun dismissDialog(method: WebDialogNativeMethod) = method.dialog.dismiss()

        @JvmStatic
        fun hideLoading(method: WebDialogNativeMethod) = method.dialog.hideLoading()
    }
}
