package com.zendetor.support

import android.graphics.Outline
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.webkit.ValueCallback
import android.webkit.WebViewClient

/** Rounds a view's top corners (index 1: all four) by 12dp. */
class CornerOutlineProvider(private val index: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val radius = 12 * view.resources.displayMetrics.density
        val bottom = if (index == 1) view.height else view.height + radius.toInt()
        outline.setRoundRect(0, 0, view.width, bottom, radius)
    }
}

/** The SDK pages' web view client: pages load in the web view itself. */
class WebViewClientImpl(private val index: Int) : WebViewClient()

/** The game's web dialog with an image chooser, as its web chrome client reaches it. */
interface InputChooserDialog {
    var fileChooserCallback: ValueCallback<Array<Uri>>?
    val host: Any
    fun dismiss()
}

/** The account page's address: the page host, the path, and the key its results are sealed with. */
fun buildUrl(secretKey: String, path: String): Uri =
    Uri.parse(System.getProperty("auth.page.host", "https://auth.example") + path)
        .buildUpon().appendQueryParameter("secretKey", secretKey).build()

fun logD(tag: String, message: Any?) {
    if (Logger.config.enabled) Log.d(tag, message.toString())
}
