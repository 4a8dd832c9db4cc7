/*
 * Drives the game's button, tip and overlay calls on the web view and the web dialogs, then checks
 * the views they build and the scripts they send back. Icons and images are small PNG files
 * written under filesDir, which Glide loads off the main thread. Any check that needs a drawable
 * therefore polls with await, which idles the main looper until the condition holds or ten seconds
 * pass. Delayed work, such as showing the tip or sliding the floating button aside, is advanced
 * with the main looper's idleFor.
 */
package com.syvirex.games.interactive

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.syvirex.games.start.GameHost
import com.zendetor.support.Dialog2
import com.zendetor.support.FileChooserDialog
import com.zendetor.support.FileDownloadLog
import com.zendetor.support.PopupDialog
import com.zendetor.support.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The buttons, tips and overlays over the web dialogs and the web view, as the game sets them. */
@RunWith(RobolectricTestRunner::class)
class ButtonsAndOverlaysTest {
    @get:Rule
    val host = GameHost()

    /**
     * The booted activity as its own class, so its customWebDialog field can be reached.
     */
    private val activity get() = host.activity as com_cos8bet_papp_AppActivity

    /** A local image for Glide to load. */
    private fun image(name: String): String {
        val file = File(host.activity.filesDir, name)
        file.parentFile!!.mkdirs()
        // Writes an 8 by 8 ARGB bitmap as a PNG at quality 100, and returns the file path, which
        // the calls take as an image URL.
        file.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /** Waits for Glide's background load to reach the main thread. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            // Fails the test once the ten-second limit passes with the condition still false.
            assertTrue("timed out", System.currentTimeMillis() < end)
            host.idle()
            Thread.sleep(20)
        }
    }

    /**
     * Builds a JSON array of id and iconUrl objects, each id with its own icon file. items("7",
     * "8") gives two entries whose icons are icon7.png and icon8.png.
     */
    private fun items(vararg ids: String) = ids.joinToString(",", "[", "]") { "{\"id\":\"$it\",\"iconUrl\":\"${image("icon$it.png")}\"}" }

    @Test
    fun buttonsOverTheWebViewAndTheWebDialogTellTheGameTheirIds() {
        host.boot()
        // openWebView fills activity.customWebDialog, which holds the buttons that
        // setWebViewButton adds.
        host.call("WebNativeMethod", "openWebView", "file:///page.html", "1", "1", "1", "0", "0", "0", "0", "0")
        val view = activity.customWebDialog
        host.call("WebNativeMethod", "setWebViewButton", items("7", "8"), "40", "40", "10", "10", "50")
        val buttons = view.buttonViews.map { it as ImageView }
        // For these size and spacing arguments, the second button sits 60 pixels from the right
        // edge.
        assertEquals(60, (buttons[1].layoutParams as RelativeLayout.LayoutParams).rightMargin)
        // Glide sets the icons off the main thread, so both are awaited before the click.
        await { buttons.all { it.drawable != null } }
        buttons[1].performClick()
        host.call("WebNativeMethod", "removeWebViewButton")
        assertTrue(view.buttonViews.isEmpty())
        // Removing the buttons both empties the list and detaches every old view from its parent.
        assertTrue(buttons.none { it.parent != null })

        // With a last argument of 2 this call opens a Dialog2, as in WebDialogsTest. last() picks
        // the dialog just opened, after the web view's own.
        host.call("WebNativeMethod", "openWebDialog", "file:///page.html", "1", "1", "0", "0", "1", "0", "2")
        host.call("WebNativeMethod", "setWebDialogButton", items("9"), "40", "40", "10", "10", "50")
        val dialog = host.newDialogs().last() as Dialog2
        dialog.buttonViews.single().performClick()
        host.call("WebNativeMethod", "removeWebDialogButton")
        assertTrue(dialog.buttonViews.isEmpty())
        // Only the clicked ids reach the game, in click order, and removing the buttons sends
        // nothing.
        assertEquals(listOf("nativeBtnClick('8')", "nativeBtnClick('9')"), host.scripts)
    }

    @Test
    fun theFloatingButtonShowsItsTipAndRedPoint() {
        host.boot()
        // With a last argument of 0 the web dialog is a PopupDialog, which holds the floating
        // button.
        host.call("WebNativeMethod", "openWebDialog", "file:///page.html", "1", "1", "0", "0", "1", "0", "0")
        val dialog = host.newDialogs().single() as PopupDialog
        // When the button call gets this JSON config in place of the five size arguments, the
        // button floats inside the dialog's layout. Its opacity of 0.8 becomes the view's alpha.
        val config = "{\"top\":\"100\",\"width\":\"60\",\"height\":\"60\",\"right\":\"20\",\"space\":\"0\",\"opacity\":\"0.8\",\"redPointUrl\":\"${image("red.png")}\"}"
        host.call("WebNativeMethod", "setWebDialogButton", items("1000", "1001"), config)
        val button = dialog.floatButton
        assertEquals(dialog.layout, button.parent)
        assertEquals(0.8f, button.alpha)
        await { button.drawable != null }
        // The click reports the first item's id, 1000, although two items were given.
        button.performClick()

        host.call("WebNativeMethod", "setWebDialogButtonTips", "{\"tipsId\":\"t1\",\"tipsContent\":\"A new prize\",\"tipsOk\":\"OK\",\"maxWidth\":\"300\",\"fontSize\":\"12\",\"fontColor\":\"#FF0000\"}")
        // The tip shows after a short delay on the main looper, so 20 ms of looper time is run
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        val tip = dialog.hintView
        assertEquals(View.VISIBLE, tip.visibility)
        assertEquals("A new prize", tip.findViewById<TextView>(R.id.tv_context)!!.text.toString())
        // Tapping OK detaches the tip and sends closeHintTips with its tipsId.
        tip.findViewById<TextView>(R.id.tv_ok)!!.performClick()
        assertNull(tip.parent)
        // A tip with no tipsId, later hidden instead of confirmed, sends no script, as the final
        // list shows.
        host.call("WebNativeMethod", "setWebDialogButtonTips", "{\"tipsContent\":\"Again\"}")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        host.call("WebNativeMethod", "hideWebDialogButtonTips")
        assertEquals(View.GONE, dialog.hintView.visibility)

        // the first red point asked for shows; hiding another id ("100", inside "1000") leaves it; hidden again, it goes
        host.call("WebNativeMethod", "showNativeBtnRedPoint", "1000", "1")
        // The red point image loads through Glide, so its bitmap is awaited.
        await { dialog.redPointBitmap != null }
        host.call("WebNativeMethod", "showNativeBtnRedPoint", "100", "0")
        assertNotNull(dialog.redPointBitmap)
        host.call("WebNativeMethod", "showNativeBtnRedPoint", "1000", "0")
        assertNull(dialog.redPointBitmap)
        // The scripts hold only the click and the OK tap, because none of the red-point calls send
        // anything.
        assertEquals(listOf("nativeBtnClick('1000')", "closeHintTips('t1')"), host.scripts)
    }

    @Test
    fun theFloatingButtonIsDraggedToASideAndHidesThereUntilTouched() {
        host.boot()
        host.call("WebNativeMethod", "openWebDialog", "file:///page.html", "1", "1", "0", "0", "1", "0", "0")
        val dialog = host.newDialogs().single() as PopupDialog
        // The button is 60 wide. After 3000 ms untouched it hides by hidePercent 0.5 of its width,
        // and marginTop keeps it at least 50 from the top.
        val config = "{\"top\":\"100\",\"width\":\"60\",\"height\":\"60\",\"right\":\"20\",\"space\":\"0\",\"hideTime\":\"3000\",\"hidePercent\":\"0.5\",\"marginTop\":\"50\",\"marginBottom\":\"50\"}"
        host.call("WebNativeMethod", "setWebDialogButton", items("1000"), config)
        // Runs 100 ms of looper time so the button's pending setup is done before the touches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val button = dialog.floatButton
        // Each event is built at time 0 with the given coordinates and sent straight to the
        // button.
        fun touch(action: Int, x: Float, y: Float) = button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

        touch(MotionEvent.ACTION_DOWN, button.x + 10, button.y + 10)
        // A move to (40, 5) makes this a drag, so the up below sends no click.
        touch(MotionEvent.ACTION_MOVE, 40f, 5f)
        touch(MotionEvent.ACTION_UP, 40f, 5f)
        // Released near the left, the button snaps to x 0, and its y of 5 is raised to the top
        // margin of 50.
        assertEquals(0f, button.x)
        assertEquals(50f, button.y)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        // After 3000 ms untouched it slides out by half its width: 0 − 0.5 × 60 = −30.
        assertEquals(-30f, button.x)
        // A plain tap on the hidden button brings it back to x 0 and counts as a click, the only
        // one sent.
        touch(MotionEvent.ACTION_DOWN, 10f, 60f)
        touch(MotionEvent.ACTION_UP, 10f, 60f)
        host.idle()
        assertEquals(0f, button.x)
        assertEquals(listOf("nativeBtnClick('1000')"), host.scripts)
    }

    @Test
    fun splashAndLoadingOverlaysShowAndHide() {
        host.boot()
        // Argument 2 opens the splash as a Dialog2 with its loading and background views shown.
        host.call("WebNativeMethod", "showNativeSplashImage", "2")
        val splash = host.newDialogs().single() as Dialog2
        assertTrue(splash.isShowing)
        assertEquals(View.VISIBLE, splash.loadingView.visibility)
        // Hiding the splash hides both views, and showing it again brings the background back.
        host.call("WebNativeMethod", "hideNativeSplashImage")
        assertEquals(View.GONE, splash.loadingView.visibility)
        assertEquals(View.GONE, splash.backgroundView.visibility)
        host.call("WebNativeMethod", "showNativeSplashImage", "2")
        assertEquals(View.VISIBLE, splash.backgroundView.visibility)
        // hideLoadingView also takes the background view away.
        host.call("WebNativeMethod", "hideLoadingView")
        assertEquals(View.GONE, splash.backgroundView.visibility)

        host.call("WebNativeMethod", "openWebDialog", "file:///page.html", "1", "1", "0", "0", "1", "0", "0")
        val dialog = host.newDialogs().last() as PopupDialog
        val placeholder = dialog.loadingView.drawable
        // LOADING_URL is a static that the loading animation reads, so it is set before the call
        // and reset in finally to keep it out of later tests.
        FileDownloadLog.LOADING_URL = image("loading.png")
        try {
            host.call("WebNativeMethod", "showNativeLoadingAni")
            // Done once Glide has swapped the placeholder drawable for the loaded image.
            await { dialog.loadingView.drawable !== placeholder }
        } finally {
            FileDownloadLog.LOADING_URL = ""
        }
        host.call("WebNativeMethod", "hideNativeLoadingAni")
        assertEquals(View.GONE, dialog.loadingView.visibility)
        // Neither overlay call sends anything to the game.
        assertFalse(host.scripts.any())

        // turned, the dialog's background is the image for the new side
        val background = dialog.backgroundView.drawable
        // ROTATE_1_URL is the background image for rotation 1. It is set before rotate(1) and
        // reset afterwards, like LOADING_URL.
        FileDownloadLog.ROTATE_1_URL = image("landscape.png")
        try {
            host.rotate(1)
            // The drawable must both differ from the old one and be a BitmapDrawable, as a loaded
            // PNG is.
            await { dialog.backgroundView.drawable !== background && dialog.backgroundView.drawable is BitmapDrawable }
        } finally {
            FileDownloadLog.ROTATE_1_URL = ""
        }
    }
}
