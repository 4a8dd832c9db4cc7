/*
 * Bridges JavaScript to an OptionalBase view. Logs and non-empty messages are handled directly.
 * openWebPage records the URL and loads it on the UI thread, and closePage hands the last recorded
 * URL to the activity's closeWebView.
 */
package com.syvirex.games.impl

import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import com.syvirex.games.interactive.com_cos8bet_papp_AppActivity
import com.zendetor.support.ArcBase
import com.zendetor.support.OptionalBase

class WebViewNativeMethod(val webview: OptionalBase, val activity: com_cos8bet_papp_AppActivity) {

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

    /**
     * Set on the bridge thread by openWebPage, and uninitialized until its first call.
     */
    lateinit var url: String

    @JavascriptInterface
    fun openWebPage(url: String) {
        this.url = url
        activity.runOnUiThread {
            webview.loadUrl(url)
        }
    }

    @JavascriptInterface
    fun closePage() {
        // If no page was ever opened, an empty string is passed instead of reading the
        // uninitialized property, which would throw.
        val from = if (::url.isInitialized) url else ""
        activity.runOnUiThread { activity.closeWebView(from) }
    }
}
