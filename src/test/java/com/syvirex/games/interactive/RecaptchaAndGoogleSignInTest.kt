package com.syvirex.games.interactive

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.syvirex.games.start.GameHost
import com.zendetor.support.ErrorReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** S11 and S12: reCAPTCHA from the game; the Google sign-in screen's answer (request 111). */
@RunWith(RobolectricTestRunner::class)
class RecaptchaAndGoogleSignInTest {
    @get:Rule
    val host = GameHost()

    @Test
    fun registeredSiteKeyGivesTokensAndTheirErrors() {
        host.boot()
        host.call("NativeMethod", "recaptchaRegister", "")
        host.call("NativeMethod", "recaptchaToken")
        assertTrue(host.scripts.isEmpty())
        host.call("NativeMethod", "recaptchaRegister", "site-key-1")
        host.call("NativeMethod", "recaptchaToken")
        assertEquals("recaptchaRegisterRsp()", host.scripts[0])
        assertTrue(host.scripts[1], host.scripts[1].startsWith("recaptchaTokenRsp('site-key-1.login."))
        val network = host.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(network).setActiveNetworkInfo(null)
        host.call("NativeMethod", "recaptchaToken")
        assertEquals("recaptchaErrorRsp('network error')", host.scripts[2])
    }

    @Test
    fun googleSignInKeepsTheIdTokenAndSendsItAFailureNothing() {
        host.boot()
        // the account as Google's sign-in screen hands it back (its stored JSON form)
        val account = GoogleSignInAccount.zab("""{"id":"1001","tokenId":"id-token-1","email":"ada@example.com","expirationTime":${System.currentTimeMillis() / 1000 + 3600},"obfuscatedIdentifier":"o1","grantedScopes":["email"]}""")
        shadowOf(host.activity).callOnActivityResult(111, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        shadowOf(host.activity).callOnActivityResult(111, Activity.RESULT_CANCELED, Intent().putExtra("googleSignInStatus", Status.RESULT_CANCELED))
        host.idle()
        assertEquals(listOf("setGoogleToken('id-token-1', '0')"), host.scripts)
        assertEquals("id-token-1", ErrorReporter.getInstance().prefs.getString("google_token", null))
    }
}
