/*
 * Opens each kind of web dialog the game can ask for, loads a local page into it, and plays both
 * sides of the exchange. The game side goes through host.call, and the page side goes through the
 * JavaScript interface registered as AndroidApp, taken from the Robolectric WebView shadow. The
 * checks cover the dialog class chosen, what the WebView loaded, its settings, the activity's
 * orientation, the window flags and position, and the scripts sent back to the game. The page
 * written by page() defines sendMessageToWeb, which forwards its argument to
 * AndroidApp.sendMessageToCocos, so messages travel both ways.
 */
package com.syvirex.games.interactive

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import com.syvirex.games.impl.CustomWebDialogNativeMethod
import com.syvirex.games.impl.WebDialogNativeMethod
import com.syvirex.games.impl.WebViewDialogNativeMethod
import com.syvirex.games.start.GameHost
import com.zendetor.support.Dialog2
import com.zendetor.support.DismissableDialog
import com.zendetor.support.FileChooserDialog
import com.zendetor.support.PopupDialog
import com.zendetor.support.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The web dialogs and the web view, opened, talked to and closed as the game and their pages do. */
@RunWith(RobolectricTestRunner::class)
class WebDialogsTest {
    @get:Rule
    val host = GameHost()

    /**
     * The booted activity as its own class, so its webDialog field can be checked after a close.
     */
    private val activity get() = host.activity as com_cos8bet_papp_AppActivity

    private fun page(): String {
        val file = File(host.activity.filesDir, "page.html")
        file.parentFile!!.mkdirs()
        file.writeText("<html><body><script>function sendMessageToWeb(m) { AndroidApp.sendMessageToCocos(JSON.stringify(m)); }</script></body></html>")
        return Uri.fromFile(file).toString()
    }

    @Test
    fun openWebDialogLoadsThePageAndClosingTellsTheGame() {
        host.boot()
        val url = page()
        // With a last argument of 1 this opens a PopupDialog, while the same call with 2 opens a
        // Dialog2, as below.
        host.call("WebNativeMethod", "openWebDialog", url, "1", "1", "0", "0", "2", "0", "1")
        val dialog = host.newDialogs().single() as PopupDialog
        assertTrue(dialog.isShowing)
        assertEquals(url, shadowOf(dialog.webView).lastLoadedUrl)
        // Every WebView in these tests has the BrowserType/AndroidApp suffix on its user agent.
        // This dialog's cache mode differs from the LOAD_DEFAULT of the Dialog2 test below.
        assertTrue(dialog.webView.settings.userAgentString.endsWith(" BrowserType/AndroidApp"))
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, dialog.webView.settings.cacheMode)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, host.activity.requestedOrientation)

        host.call("WebNativeMethod", "sendMessageToWebDialog", "{\"coins\":3}")
        // The message is placed, unchanged, inside a javascript: call to the page's
        // sendMessageToWeb.
        assertEquals("javascript:sendMessageToWeb({\"coins\":3});", shadowOf(dialog.webView).lastLoadedUrl)
        host.call("WebNativeMethod", "setWebDialogOrientation", "2")
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, host.activity.requestedOrientation)
        // Flag value 1 makes the dialog's window not touch-modal, so touches outside it pass to
        // the windows behind.
        host.call("WebNativeMethod", "setWebDialogFlags", "1")
        assertTrue(dialog.window!!.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL != 0)

        host.call("WebNativeMethod", "closeWebDialog", "game")
        assertFalse(dialog.isShowing)
        // Closing also clears the activity's webDialog field and passes the close reason to
        // onCloseWebDialog.
        assertNull(activity.webDialog)
        assertEquals(listOf("onCloseWebDialog('game')"), host.scripts)
    }

    @Test
    fun useWebViewTwoOpensTheSecondDialogAndItsPageTalksToTheGame() {
        host.boot()
        host.call("WebNativeMethod", "openWebDialog", "<p>first</p>", "0", "1", "0", "0", "1", "0", "2")
        val dialog = host.newDialogs().single() as Dialog2
        // Text that is not a URL is loaded as data with a base URL rather than navigated to.
        assertEquals("<p>first</p>", shadowOf(dialog.webView).lastLoadDataWithBaseURL.data)
        assertEquals(WebSettings.LOAD_DEFAULT, dialog.webView.settings.cacheMode)

        // the page, through its interface
        val page = shadowOf(dialog.webView).getJavascriptInterface("AndroidApp") as WebViewDialogNativeMethod
        page.sendMessageToCocos("{\"ready\":true}")
        page.openWebPage("<p>second</p>")
        // The main looper is idled after each page call before its effect is checked.
        host.idle()
        assertEquals("<p>second</p>", shadowOf(dialog.webView).lastLoadDataWithBaseURL.data)
        page.hideLoadingView()
        host.idle()
        assertEquals(View.GONE, dialog.loadingView.visibility)
        page.closePage()
        host.idle()
        assertFalse(dialog.isShowing)
        // Only sendMessageToCocos reaches the game, while opening a page, hiding the loading and
        // closing send nothing.
        assertEquals(listOf("sendMessageToCocos('{\"ready\":true}')"), host.scripts)

        // opened again: the same dialog, an http URL loaded as it is
        host.call("WebNativeMethod", "openWebDialog", "http://127.0.0.1:18630/page", "0", "1", "0", "0", "1", "0", "2")
        assertTrue(dialog.isShowing)
        assertEquals("http://127.0.0.1:18630/page", shadowOf(dialog.webView).lastLoadedUrl)
    }

    @Test
    fun thePopupDialogsPageOverridesWindowOpenThenClosesItAndHidesItsLoading() {
        host.boot()
        val url = page()
        host.call("WebNativeMethod", "openWebDialog", url, "0", "1", "0", "0", "0", "0", "0")
        val dialog = host.newDialogs().single() as PopupDialog
        // onPageFinished is fired by hand because the Robolectric WebView runs no page. It injects
        // a javascript: URL that sends console.log output to AndroidApp.consoleLog.
        shadowOf(dialog.webView).webViewClient.onPageFinished(dialog.webView, url)
        assertEquals("javascript:console.log = function(msg) {window.AndroidApp.consoleLog(''+msg);}", shadowOf(dialog.webView).lastLoadedUrl)
        // This dialog's interface is a WebDialogNativeMethod, not the Dialog2's
        // WebViewDialogNativeMethod.
        val page = shadowOf(dialog.webView).getJavascriptInterface("AndroidApp") as WebDialogNativeMethod
        page.hideLoadingView()
        host.idle()
        assertEquals(View.GONE, dialog.loadingView.visibility)
        page.closePage()
        host.idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun hasDelWebDialogShowsItsLoadingUntilThePageLoadsAndClosesByItsButton() {
        host.boot()
        val url = page()
        // openHasDelWebDialog opens a DismissableDialog, here in portrait, with its loading view
        // attached over the page.
        host.call("WebNativeMethod", "openHasDelWebDialog", url, "2", "1", "1", "1")
        val dialog = host.newDialogs().single() as DismissableDialog
        assertEquals(url, shadowOf(dialog.webView).lastLoadedUrl)
        assertTrue(dialog.webView.settings.userAgentString.endsWith(" BrowserType/AndroidApp"))
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, host.activity.requestedOrientation)
        assertNotNull(dialog.loadingView.parent)
        // The finished page detaches the loading view.
        shadowOf(dialog.webView).webViewClient.onPageFinished(dialog.webView, url)
        assertNull(dialog.loadingView.parent)

        // opened again with reload: the loading shows again over the page, for ten seconds at most
        host.call("WebNativeMethod", "openHasDelWebDialog", url, "1", "1", "1", "1")
        assertNotNull(dialog.loadingView.parent)
        // Ten seconds of looper time remove the loading even when no page finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertNull(dialog.loadingView.parent)
        // cancelable: back goes back in the page, and the dialog stays
        shadowOf(dialog.webView).setCanGoBack(true)
        // With history to go back to, back calls goBack once instead of closing.
        dialog.onBackPressed()
        assertEquals(1, shadowOf(dialog.webView).goBackInvocations)
        assertTrue(dialog.isShowing)
        // The close button iv_close dismisses the dialog.
        dialog.findViewById<View>(R.id.iv_close)!!.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun webViewOpensInItsPlaceAndClosingTellsTheGame() {
        host.boot()
        val url = page()
        // initWebView shows nothing, and the dialog appears only with showWebView.
        host.call("WebNativeMethod", "initWebView", url, "2", "1", "0", "10", "20", "30", "40", "0")
        assertTrue(host.newDialogs().isEmpty())
        host.call("WebNativeMethod", "showWebView")
        val dialog = host.newDialogs().single() as FileChooserDialog
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, host.activity.requestedOrientation)
        assertEquals(url, shadowOf(dialog.webView).lastLoadedUrl)
        // The window's x and y come out as 10 and 20, the fifth and sixth arguments of
        // initWebView.
        assertEquals(10, dialog.window!!.attributes.x)
        assertEquals(20, dialog.window!!.attributes.y)
        assertTrue(dialog.webView.settings.userAgentString.endsWith(" BrowserType/AndroidApp"))

        // The argument is pasted into the call unchanged, so the caller supplies the quotes.
        host.call("WebNativeMethod", "sendMessageToWebView", "'hello'")
        assertEquals("javascript:sendMessageToWeb('hello');", shadowOf(dialog.webView).lastLoadedUrl)
        host.call("WebNativeMethod", "setWebViewFlags", "1")
        assertTrue(dialog.window!!.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL != 0)
        val page = shadowOf(dialog.webView).getJavascriptInterface("AndroidApp") as CustomWebDialogNativeMethod
        // A quote and a newline in the page's message are escaped as \' and \n, so the script's
        // single-quoted string stays whole.
        page.sendMessageToCocos("it's me")
        page.sendMessageToCocos("a\nb")
        host.idle()

        host.call("WebNativeMethod", "closeWebView", "page")
        assertFalse(dialog.isShowing)
        // closeWebView sends its reason through onCloseWebView, after the page's two messages.
        assertEquals(listOf("sendMessageToCocos('it\\'s me')", "sendMessageToCocos('a\\nb')", "onCloseWebView('page')"), host.scripts)
    }

    @Test
    fun theWebViewsFileInputPicksOnRequest352() {
        host.boot()
        host.call("WebNativeMethod", "openWebView", page(), "1", "1", "1", "0", "0", "0", "0", "0")
        val dialog = host.newDialogs().single() as FileChooserDialog
        var picked: Array<Uri>? = null
        // Plays the page's file input, and the chooser callback stores whatever it receives in
        // picked.
        shadowOf(dialog.webView).webChromeClient.onShowFileChooser(dialog.webView, { picked = it }, null)
        val request = shadowOf(host.activity).nextStartedActivityForResult
        // The chooser goes out for a result under request code 352.
        assertEquals(352, request.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, request.intent.action)
        val photo = Uri.parse("content://media/external/images/media/1")
        // Returning RESULT_OK with the photo as data hands that one URI to the page's callback.
        shadowOf(host.activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(photo))
        assertEquals(listOf(photo), picked?.toList())
    }
}
