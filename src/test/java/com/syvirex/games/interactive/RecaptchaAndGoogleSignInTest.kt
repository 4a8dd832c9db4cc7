/*
 * Registers reCAPTCHA site keys and asks for tokens through the bridge, then runs Google sign-in
 * through the GoogleAccounts activity, answered with host.answerGoogle. Each result comes back as
 * a script in host.scripts. A successful sign-in also keeps its id token in ErrorReporter's
 * preferences.
 */
package com.syvirex.games.interactive

import android.content.Context
import android.net.ConnectivityManager
import android.util.Base64
import com.syvirex.games.start.GameHost
import com.zendetor.support.ErrorReporter
import com.zendetor.support.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import standin.GoogleAccounts

/** reCAPTCHA from the game; Google sign-in from the game (request 111). */
@RunWith(RobolectricTestRunner::class)
class RecaptchaAndGoogleSignInTest {
    @get:Rule
    val host = GameHost()

    @Test
    fun registeredSiteKeyGivesTokensAndTheirErrors() {
        host.boot()
        // An empty site key registers nothing, and a token request after it sends no script, not
        // even an error.
        host.call("NativeMethod", "recaptchaRegister", "")
        host.call("NativeMethod", "recaptchaToken")
        assertTrue(host.scripts.isEmpty())
        host.call("NativeMethod", "recaptchaRegister", "site-key-1")
        host.call("NativeMethod", "recaptchaToken")
        assertEquals("recaptchaRegisterRsp()", host.scripts[0])
        // The token starts with the registered key followed by .login.
        assertTrue(host.scripts[1], host.scripts[1].startsWith("recaptchaTokenRsp('site-key-1.login."))
        val network = host.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the next token request answers with a network error instead.
        shadowOf(network).setActiveNetworkInfo(null)
        host.call("NativeMethod", "recaptchaToken")
        assertEquals("recaptchaErrorRsp('network error')", host.scripts[2])
    }

    @Test
    fun loginOpensGoogleSignInWhoseAccountSendsTheIdTokenACancelItsStatus() {
        host.boot()
        host.call("NativeMethod", "login")
        host.answerGoogle(host.startedActivities().single { it.component?.className == GoogleAccounts.ACTIVITY }, accept = false)
        // A cancelled sign-in sends an empty token with status 12501.
        assertEquals(listOf("setGoogleToken('', '12501')"), host.scripts)
        host.call("NativeMethod", "login")
        host.answerGoogle(host.startedActivities().single { it.component?.className == GoogleAccounts.ACTIVITY }, accept = true)
        // An accepted sign-in ends with status 0, and the token is cut out between the prefix and
        // that suffix.
        val token = host.scripts[1].removePrefix("setGoogleToken('").removeSuffix("', '0')")
        // an id token for the game's web client
        val claims = JSONObject(String(Base64.decode(token.split(".")[1], Base64.URL_SAFE)))
        assertEquals(host.activity.getString(R.string.google_web_client_id), claims["aud"])
        // The same token is kept under google_token in ErrorReporter's preferences.
        assertEquals(token, ErrorReporter.getInstance().prefs.getString("google_token", null))
    }
}
