/*
 * Runs three javascript: URLs in the current page, rerouting window.open, window.close and
 * console.log to a bridge object named AndroidApp.
 */
package com.syvirex.games.impl

import android.webkit.WebView

object WebViewJSMethod {
    fun overrideWindowOpen(webView: WebView) {
        webView.loadUrl("javascript:window.open = function(url){window.AndroidApp.openWebPage(url);}")
        webView.loadUrl("javascript:window.close = function() {window.AndroidApp.closePage();}")
        // ''+msg turns any value into a string before it reaches consoleLog.
        webView.loadUrl("javascript:console.log = function(msg) {window.AndroidApp.consoleLog(''+msg);}")
    }
}
