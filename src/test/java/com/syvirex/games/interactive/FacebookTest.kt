package com.syvirex.games.interactive

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import com.google.gson.JsonParser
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

/** S8 and S14: Facebook's login and share from the game, answered on Facebook's screen (standin.FacebookApp); the QR share and save. */
@RunWith(RobolectricTestRunner::class)
class FacebookTest {
    @get:Rule
    val host = GameHost()

    private fun facebookScreen(): Intent = host.startedActivities().single { it.component?.className == FacebookApp.ACTIVITY }

    @Test
    fun loginSendsTheTokenWhichIsLoginKeepsUntilLogout() {
        host.boot()
        assertEquals("", host.call("FBNativeMethod", "isLogin"))
        host.call("FBNativeMethod", "fbLogin")
        host.answerFacebook(facebookScreen(), accept = true)
        val script = host.scripts.single()
        assertTrue(script, script.startsWith("loginResult('1', '"))
        val token = JsonParser.parseString(script.removePrefix("loginResult('1', '").removeSuffix("')")).asJsonObject
        assertEquals(listOf("openid", "public_profile", "email"), token["permissions"].asJsonArray.map { it.asString })
        val kept = JsonParser.parseString(host.call("FBNativeMethod", "isLogin") as String).asJsonObject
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
        shadowOf(network).setActiveNetworkInfo(null)
        host.call("FBNativeMethod", "fbLogin")
        host.answerFacebook(facebookScreen(), accept = true)
        shadowOf(network).setActiveNetworkInfo(online)
        host.call("FBNativeMethod", "shareUrl", "https://example.com/game")
        host.answerFacebook(facebookScreen(), accept = false)
        host.call("FBNativeMethod", "shareImage", "https://example.com/game.png")
        host.answerFacebook(facebookScreen(), accept = true)
        assertEquals(listOf("loginResult('0', '')", "loginResult('-1', '')", "shareResult('0')", "shareResult('1')"), host.scripts)
    }

    @Test
    fun toFbOpensTheWebsiteWithoutTheAppAndAnswersTwo() {
        host.boot()
        host.call("FBNativeMethod", "toFB")
        assertEquals("http://facebook.com/", host.startedActivities().single().dataString)
        assertEquals(listOf("fbResult('2')"), host.scripts)
    }

    /** The game's answer to a QR share, and whether Facebook's share screen was asked for it. */
    private fun shareQr(image: String, qr: String): Pair<List<String>, Boolean> {
        host.call("FBNativeMethod", "shareQRCodeImage", image, qr, "20", "10", "5")
        val deadline = System.currentTimeMillis() + 10_000
        var screen = false
        while (host.scripts.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            host.idle()
            host.startedActivities().forEach { screen = screen || it.component?.className == FacebookApp.ACTIVITY; host.follow(it) }
        }
        return host.scripts.toList().also { host.scripts.clear() } to screen
    }

    @Test
    fun qrShareDrawsTheCodeOverTheImageForFacebookAndAnswersItsErrors() {
        host.boot()
        val (image, qr) = listOf("bg.png", "qr.png").map { name ->
            File(host.activity.filesDir, name).apply { outputStream().use { Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }.path
        }
        // the drawn image goes to Facebook's share, which refuses a photo without the Facebook app
        assertEquals(listOf("shareResult('-1')") to true, shareQr(image, qr))
        // an image that doesn't load fails before any share
        assertEquals(listOf("shareResult('-1')") to false, shareQr("http://127.0.0.1:9/bg.png", qr))
    }

    @Test
    fun theQrImageSavesToTheGallery() {
        host.boot()
        val codes = mutableListOf<Int>()
        ParticleMasterPwdHelper.saveBitmapToGallery(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), "qr.jpg", object : LoadCallback {
            override fun code(code: Int) { codes.add(code) }
            override fun result(bitmap: Bitmap) {}
            override fun failure() {}
        })
        assertEquals(listOf(1), codes)
        val saved = GalleryStandIn.images.last()
        assertTrue(saved.name == "qr.jpg" && saved.length() > 0)
    }
}
