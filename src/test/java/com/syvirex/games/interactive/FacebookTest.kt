package com.syvirex.games.interactive

import android.content.Intent
import com.google.gson.JsonParser
import com.syvirex.games.start.GameHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.FacebookApp

/** S8: Facebook's login and share from the game, answered on Facebook's screen (standin.FacebookApp). */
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
    fun cancelledLoginAndShareAnswerZeroAPostedShareOne() {
        host.boot()
        host.call("FBNativeMethod", "fbLogin")
        host.answerFacebook(facebookScreen(), accept = false)
        host.call("FBNativeMethod", "shareUrl", "https://example.com/game")
        host.answerFacebook(facebookScreen(), accept = false)
        host.call("FBNativeMethod", "shareImage", "https://example.com/game.png")
        host.answerFacebook(facebookScreen(), accept = true)
        assertEquals(listOf("loginResult('0', '')", "shareResult('0')", "shareResult('1')"), host.scripts)
    }

    @Test
    fun toFbOpensTheWebsiteWithoutTheAppAndAnswersTwo() {
        host.boot()
        host.call("FBNativeMethod", "toFB")
        assertEquals("http://facebook.com/", host.startedActivities().single().dataString)
        assertEquals(listOf("fbResult('2')"), host.scripts)
    }

    @Test
    fun aQrShareWhoseImagesDoNotLoadAnswersMinusOne() {
        host.boot()
        host.call("FBNativeMethod", "shareQRCodeImage", "http://127.0.0.1:9/bg.png", "http://127.0.0.1:9/qr.png", "20", "10", "5")
        val deadline = System.currentTimeMillis() + 10_000
        while (host.scripts.isEmpty() && System.currentTimeMillis() < deadline) { Thread.sleep(50); host.idle() }
        assertEquals(listOf("shareResult('-1')"), host.scripts)
    }
}
