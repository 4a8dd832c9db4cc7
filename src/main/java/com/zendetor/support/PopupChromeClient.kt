/*
 * Tunes WebView window handling by kind. Kind 1 serves new-window requests with a fresh
 * JavaScript-enabled WebView. Kind 0 dismisses the owning PopupDialog when the page closes its
 * window, and it cancels file-chooser requests. Other kinds keep the platform defaults.
 */
package com.zendetor.support

import android.net.Uri
import android.os.Message
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class PopupChromeClient(val dialog: PopupDialog, val kind: Int) : WebChromeClient() {
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, userGesture: Boolean, resultMsg: Message?): Boolean =
        when (kind) {
            1 -> {
                // Open the popup in a fresh WebView handed back through the transport
                val popupView = WebView(dialog.hostContext)
                val settings = popupView.settings
                settings.javaScriptEnabled = true
                // This throws if resultMsg is null. The platform places a WebViewTransport in obj
                // for new-window requests.
                val transport = resultMsg!!.obj as WebView.WebViewTransport
                transport.webView = popupView
                // The message must be sent only after transport.webView is set, or the new window
                // has no WebView to load into.
                resultMsg.sendToTarget()
                true
            }
            else -> super.onCreateWindow(view, isDialog, userGesture, resultMsg)
        }

    override fun onCloseWindow(view: WebView?) =
        when (kind) {
            // The platform handling runs first, and then the dialog hosting the page is closed.
            0 -> { super.onCloseWindow(view); dialog.dismiss() }
            else -> super.onCloseWindow(view)
        }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, params: FileChooserParams?): Boolean =
        when (kind) {
            // Returning true claims the chooser request, so filePathCallback is answered with null to cancel it.
            0 -> { filePathCallback?.onReceiveValue(null); true }
            else -> super.onShowFileChooser(webView, filePathCallback, params)
        }
}
