/*
 * Routes WebView chrome events to the owner chosen by kind. Closing a window dismisses a dialog
 * owner, page progress drives an activity's progress bar, and a file chooser request from the
 * input dialog opens a system image picker. Kinds 0 and 1 are dialogs, and 2 and 3 are the account
 * and Cloudflare activities; any other kind falls back to the default WebChromeClient behaviour.
 */
package com.zendetor.support

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.zendetor.auth.ui.account.AccountActivity
import com.zendetor.auth.ui.account.CloudflareActivity
import kotlinx.coroutines.launch
import android.content.DialogInterface

// One client shared by several screens; kind picks the type of owner.
class WebChromeHandler(
    val owner: Any,
    val kind: Int
) : WebChromeClient() {

    /**
     * kind must match owner's type (0 InputChooserDialog, 1 DialogInterface); a mismatch
     * throws ClassCastException.
     */
    override fun onCloseWindow(window: WebView?) {
        when (kind) {
            0 -> {
                super.onCloseWindow(window)
                (owner as InputChooserDialog).dismiss()
            }
            1 -> {
                super.onCloseWindow(window)
                (owner as DialogInterface).dismiss()
            }
            else -> super.onCloseWindow(window)
        }
    }

    /**
     * Kinds 2 and 3 cast owner to their activity type, so a different owner type throws
     * ClassCastException.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        when (kind) {
            2 -> {
                super.onProgressChanged(view, newProgress)
                val activity = owner as AccountActivity
                activity.binding.progressBar.progress = newProgress
                // 8 and 0 are View.GONE and View.VISIBLE, so the bar hides when loading reaches
                // 100 and shows for any lower value, such as 40.
                activity.binding.progressBar.visibility = if (newProgress == 100) 8 else 0
            }
            3 -> {
                super.onProgressChanged(view, newProgress)
                val activity = owner as CloudflareActivity
                activity.binding.progressBar.progress = newProgress
                activity.binding.progressBar.visibility = if (newProgress == 100) 8 else 0
                // On full load the page reveal is launched in the activity's coroutine scope.
                // canFinish is set right after the launch, not after revealCloudflare completes.
                if (newProgress == 100) {
                    CoroutineScopes.scopeOf(activity).launch {
                        revealCloudflare(activity)
                    }
                    activity.canFinish = true
                }
            }
            else -> super.onProgressChanged(view, newProgress)
        }
    }

    override fun onShowFileChooser(
        view: WebView?,
        callback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        when (kind) {
            0 -> {
                val dialog = owner as InputChooserDialog
                // Storing the callback on the dialog keeps it reachable after this method returns
                // true, which tells the WebView the chooser request is handled.
                dialog.fileChooserCallback = callback
                val intent = Intent("android.intent.action.GET_CONTENT")
                intent.addCategory("android.intent.category.OPENABLE")
                intent.setType("image/*")
                val chooser = Intent.createChooser(intent, "Image Chooser")
                // 352 is the request code the dialog's host checks for the picked image
                (dialog.host as Activity).startActivityForResult(chooser, 352)
                return true
            }
            // Kind 1 claims the request without opening a chooser or using the callback.
            1 -> return true
            else -> return super.onShowFileChooser(view, callback, fileChooserParams)
        }
    }
}
