/*
 * Boots the game activity through GameHost and calls its bridge methods as the game would. It
 * checks what the app sets up: the application instance, the activity stack, the window flags, the
 * kept deep link and the crash handler's report script. It also checks the orientation and
 * rotation mapping, the back key, and the fixed answers of the device-fact and unused-service
 * methods. Every script the app sends back into the game is read from host.scripts, in order.
 */
package com.syvirex.games.interactive

import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.view.WindowManager
import com.syvirex.games.start.GameHost
import com.zendetor.support.ActivityStack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate
import java.time.ZoneId

/** The app and its game activity started from the manifest, called as the game calls. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val host = GameHost()

    @Test
    fun startsFromTheManifestKeepsTheDeepLinkAndReportsCrashesToTheGame() {
        Thread.setDefaultUncaughtExceptionHandler(null) // the device's own handler would end the process
        val activity = host.boot(Uri.parse("cos8bet://open?campaign=spring"))
        // getInstance() returns the same Application object the runner built from the manifest.
        assertSame(RuntimeEnvironment.getApplication(), com_cos8bet_papp_App.getInstance())
        // The booted activity is the newest entry of ActivityStack.
        assertSame(activity, ActivityStack.INSTANCE.activities.lastElement())
        val flags = activity.window.attributes.flags
        assertTrue(flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        assertTrue(flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertTrue(activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY != 0)
        // getAdjustData returns the launch intent's data URI whole, query included.
        assertEquals("cos8bet://open?campaign=spring", host.call("AdjustNativeMethod", "getAdjustData"))

        // Boot replaced the null handler set above, so the !! holds only if the app installed its
        // own. Calling that handler directly plays an uncaught crash without ending the test.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        host.idle()
        // Exactly one sendNativeErrorInfo script must follow the crash, and it carries the
        // throwable's text and the version code 1.
        val report = host.scripts.single { it.startsWith("sendNativeErrorInfo(") }
        assertTrue(report, "throwable:java.lang.IllegalStateException: boom" in report)
        assertTrue(report, "versionCode:1" in report)
        // a backslash in the text is escaped, so the script's string still closes
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("no file C:\\games\\"))
        host.idle()
        // Each backslash of C:\games\ arrives doubled, and the script ends with the quote and
        // parenthesis that close the call.
        assertTrue(host.scripts.last(), host.scripts.last().endsWith("no file C:\\\\games\\\\')"))
    }

    @Test
    fun eachOrientationValueSetsItsScreenOrientation() {
        val activity = host.boot()
        // Only these four values are checked, and 7 lands on the same sensor landscape as 1.
        val expected = mapOf(
            "0" to ActivityInfo.SCREEN_ORIENTATION_SENSOR,
            "1" to ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
            "2" to ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
            "7" to ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
        )
        for ((value, orientation) in expected) {
            host.call("NativeMethod", "setOrientation", value)
            // The value string is the assertion message, so a failure names the value that mapped
            // wrongly.
            assertEquals(value, orientation, activity.requestedOrientation)
        }
    }

    @Test
    fun rotationAndBackKeyGoToTheGame() {
        host.boot()
        // Before any turn the rotation reads 0. rotate(1) both changes what getRotation answers
        // and sends rotationResult('1').
        assertEquals("0", host.call("NativeMethod", "getRotation"))
        host.rotate(1)
        assertEquals("1", host.call("NativeMethod", "getRotation"))
        host.activity.onBackPressed()
        host.idle()
        assertEquals(listOf("rotationResult('1')", "onBackPressed()"), host.scripts)
        // Back is handed to the game as onBackPressed() and does not finish the activity.
        assertTrue(!host.activity.isFinishing)
    }

    @Test
    fun bridgeAnswersVersionDateDeviceFactsAndTheUnusedServices() {
        host.boot()
        assertEquals("210", host.call("Method", "getMethodVersion"))
        // onfireDate is compared with midnight of a fixed day in the device's zone, as epoch
        // seconds. The expectation is built from ZoneId.systemDefault() because another zone gives
        // another number.
        val midnight = LocalDate.of(2023, 3, 9).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        assertEquals(midnight.toString(), host.call("Method", "onfireDate"))
        assertEquals(android.os.Build.MODEL, host.call("NativeMethod", "getModel"))
        assertEquals("1", host.call("NativeMethod", "getVersionCode"))
        // Only a non-negative integer is required, because the bar's height depends on the
        // runner's display.
        assertTrue((host.call("NativeMethod", "getStatusBarHeight") as String).toInt() >= 0)
        // The AppsFlyer and Firebase methods answer empty strings, and logEvent runs no script.
        assertEquals("", host.call("AppsFlyerMethod", "getAFId"))
        assertEquals("", host.call("FirebaseMethod", "getAppInstanceId"))
        host.call("AppsFlyerMethod", "logEvent", "level", "3")
        assertTrue(host.scripts.isEmpty())
    }
}
