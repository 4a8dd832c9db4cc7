/*
 * Plays the game's Facebook calls through the bridge, answers each screen the app opens with
 * host.answerFacebook, and checks the result scripts sent back. The checks cover login tokens and
 * their kept state, cancelled, offline and posted results, the app-or-website fallback of toFB,
 * and the QR share. Network loss is simulated by clearing the ConnectivityManager's active
 * network, which is restored afterwards. The last test calls saveBitmapToGallery directly and
 * reads the codes it hands to a LoadCallback.
 */
package com.syvirex.games.interactive

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.syvirex.games.start.GalleryStandIn
import com.syvirex.games.start.GameHost
import com.zendetor.support.LoadCallback
import com.zendetor.support.ParticleMasterPwdHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.FacebookApp
import java.io.File

/** Facebook's login and share from the game, answered on Facebook's screen (standin.FacebookApp); the QR share and save. */
@RunWith(RobolectricTestRunner::class)
class FacebookTest {
    @get:Rule
    val host = GameHost()

    /**
     * Returns the one started activity that FacebookApp claims, and single() fails if none or
     * several were started.
     */
    private fun facebookScreen(): Intent = host.startedActivities().single { FacebookApp.opens(it) }

    @Test
    fun loginSendsTheTokenWhichIsLoginKeepsUntilLogout() {
        host.boot()
        // isLogin answers an empty string while no token is kept.
        assertEquals("", host.call("FBNativeMethod", "isLogin"))
        host.call("FBNativeMethod", "fbLogin")
        host.answerFacebook(facebookScreen(), accept = true)
        val script = host.scripts.single()
        assertTrue(script, script.startsWith("loginResult('1', '"))
        // The second argument of loginResult is the token as JSON, cut out of the script by its
        // prefix and closing quote.
        val token = JsonParser.parseString(script.removePrefix("loginResult('1', '").removeSuffix("')")).asJsonObject
        assertEquals(listOf("openid", "public_profile", "email"), token["permissions"].asJsonArray.map { it.asString })
        val kept = JsonParser.parseString(host.call("FBNativeMethod", "isLogin") as String).asJsonObject
        // isLogin returns the same token object once logged in, until fbLogout empties it again.
        assertEquals(token["token"], kept["token"])
        host.call("FBNativeMethod", "fbLogout")
        assertEquals("", host.call("FBNativeMethod", "isLogin"))
    }

    @Test
    fun cancelledOrFailedLoginAndShareAnswerZeroOrMinusOneAPostedShareOne() {
        host.boot()
        host.call("FBNativeMethod", "fbLogin")
        host.answerFacebook(facebookScreen(), accept = false)
        val network = host.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = network.activeNetworkInfo
        // With no active network an accepted login still fails, with -1 rather than 0.
        shadowOf(network).setActiveNetworkInfo(null)
        host.call("FBNativeMethod", "fbLogin")
        host.answerFacebook(facebookScreen(), accept = true)
        // The network is given back before the shares so that they are not failed by it.
        shadowOf(network).setActiveNetworkInfo(online)
        host.call("FBNativeMethod", "shareUrl", "https://example.com/game")
        host.answerFacebook(facebookScreen(), accept = false)
        host.call("FBNativeMethod", "shareImage", "https://example.com/game.png")
        host.answerFacebook(facebookScreen(), accept = true)
        // Results come in call order: cancelled login 0, offline login -1, cancelled share 0,
        // posted share 1.
        assertEquals(listOf("loginResult('0', '')", "loginResult('-1', '')", "shareResult('0')", "shareResult('1')"), host.scripts)
    }

    @Test
    fun toFbOpensTheAppOrWithoutItTheWebsite() {
        host.boot()
        host.call("FBNativeMethod", "toFB")
        assertEquals(FacebookApp.PACKAGE, host.startedActivities().single().component?.packageName)
        // Once the Facebook package is gone, toFB falls back to opening the website.
        shadowOf(host.activity.packageManager).deletePackage(FacebookApp.PACKAGE)
        host.call("FBNativeMethod", "toFB")
        assertEquals("http://facebook.com/", host.startedActivities().single().dataString)
        // fbResult tells the game which way toFB went: 1 for the app, 2 for the website.
        assertEquals(listOf("fbResult('1')", "fbResult('2')"), host.scripts)
    }

    /** The game's answer to a QR share, which Facebook's app posts if asked. */
    private fun shareQr(image: String, qr: String): List<String> {
        host.call("FBNativeMethod", "shareQRCodeImage", image, qr, "50", "10", "5")
        val deadline = System.currentTimeMillis() + 10_000
        // The share works off the main thread, so each pass sleeps, idles and answers every new
        // activity. Facebook's screen is accepted and anything else is followed, until a script
        // arrives or ten seconds pass.
        while (host.scripts.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            host.idle()
            host.startedActivities().forEach { if (FacebookApp.opens(it)) host.answerFacebook(it, accept = true) else host.follow(it) }
        }
        // Returns the scripts and clears them, so the next share starts from an empty list.
        return host.scripts.toList().also { host.scripts.clear() }
    }

    @Test
    fun qrShareDrawsTheCodeOverTheImageForTheFacebookAppAndAnswersItsErrors() {
        host.boot()
        val code = QRCodeWriter().encode("invite:7Q2X", BarcodeFormat.QR_CODE, 100, 100)
        // Writes two PNGs to filesDir. 0.png is a white 200 by 160 background, and 1.png is the
        // 100 by 100 code, drawn black wherever the matrix bit is set.
        val (image, qr) = listOf(200 to 160, 100 to 100).mapIndexed { n, (w, h) ->
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            if (n == 1) for (x in 0 until w) for (y in 0 until h) if (code[x, y]) bitmap.setPixel(x, y, Color.BLACK)
            File(host.activity.filesDir, "$n.png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }.path
        }
        // the drawn image goes to the Facebook app, whose post reads the code
        assertEquals(listOf("shareResult('1')"), shareQr(image, qr))
        // host.qrCode reads the last image FacebookApp recorded as posted, and the text must equal
        // what was encoded above.
        assertEquals("invite:7Q2X", host.qrCode(FacebookApp.posted.last()))
        // an image that doesn't load fails before any share
        assertEquals(listOf("shareResult('-1')"), shareQr("http://127.0.0.1:9/bg.png", qr))
    }

    @Test
    fun theQrImageSavesToTheGallery() {
        host.boot()
        val codes = mutableListOf<Int>()
        // Records each code the save reports. Only code is recorded here.
        val listener = object : LoadCallback {
            override fun code(code: Int) { codes.add(code) }
            override fun result(bitmap: Bitmap) {}
            override fun failure() {}
        }
        ParticleMasterPwdHelper.saveBitmapToGallery(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), "qr.jpg", listener)
        // 1 is the code for a save that reached the gallery.
        assertEquals(listOf(1), codes)
        val saved = GalleryStandIn.images.last()
        assertTrue(saved.name == "qr.jpg" && saved.length() > 0)
        // a save the gallery can't write (no name: the gallery's folder itself) still answers, with 0
        ParticleMasterPwdHelper.saveBitmapToGallery(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), "", listener)
        // The failed save adds 0 after the earlier 1.
        assertEquals(listOf(1, 0), codes)
    }
}
