/*
 * Hosts the page of a WebView shown in a Dialog, and an integer mode picks the behaviour. In mode
 * 0, closing the page's window also dismisses the dialog, and file-chooser requests are reported
 * as handled. In mode 1, popup requests get a new JavaScript-enabled WebView. Every other case
 * falls back to the default WebChromeClient behaviour.
 */
package com.zendetor.support

import android.app.Dialog
import android.net.Uri
import android.os.Message
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

internal class DialogChromeClient(private val dialog: Dialog, private val mode: Int) : WebChromeClient() {
    override fun onCloseWindow(webView: WebView?) {
        when (mode) {
            0 -> {
                super.onCloseWindow(webView)
                this.dialog.dismiss()
            }
            else -> super.onCloseWindow(webView)
        }
    }

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        return when (mode) {
            1 -> {
                // The popup view is built on the dialog's context and is only handed back through
                // the transport, not placed in any layout here.
                val wv = WebView(this.dialog.context)
                wv.settings.javaScriptEnabled = true
                (resultMsg.obj as WebView.WebViewTransport).webView = wv
                // The message must be sent after the transport's view is set, so the opener
                // receives that view; returning true says a window was supplied.
                resultMsg.sendToTarget()
                true
            }
            else -> super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        return when (mode) {
            0 -> true
            else -> super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }
    }
}
