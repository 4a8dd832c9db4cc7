// Stand-in for Google's account screen (the sign-in that GoogleSignInClient's intent opens through
// SignInHubActivity, a sign-in service that can't be had here): answers that intent the way the
// screen finishes. An account the user picks comes back with an id token for the web client id the
// app asked for (a JWT signed with this stand-in's own key, naming the account, the client and an
// hour's expiry) and the scopes asked for; a cancel comes back as Google's cancelled status.
package standin

import android.app.Activity
import android.content.Intent
import android.util.Base64
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.common.api.Status
import org.json.JSONObject
import java.security.KeyPairGenerator
import java.security.Signature

object GoogleAccounts {
    const val ACTIVITY = "com.google.android.gms.auth.api.signin.internal.SignInHubActivity"

    /** The device's Google account. */
    const val EMAIL = "player@example.com"
    private val key = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    /** The result code and data the screen finishes with when the user picks the account or cancels. */
    fun answer(request: Intent, accept: Boolean): Pair<Int, Intent> {
        if (!accept) return Activity.RESULT_CANCELED to Intent().putExtra("googleSignInStatus", Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED))
        val options = request.getBundleExtra("config")!!.getParcelable<SignInConfiguration>("config")!!.zba()
        val id = EMAIL.hashCode().toUInt().toString()
        val now = System.currentTimeMillis() / 1000
        val token = options.serverClientId?.takeIf { options.isIdTokenRequested }?.let { client ->
            val claims = JSONObject().put("iss", "https://accounts.google.com").put("aud", client).put("azp", client)
                .put("sub", id).put("email", EMAIL).put("email_verified", true).put("iat", now).put("exp", now + 3600)
            val unsigned = listOf("""{"alg":"RS256","typ":"JWT"}""", claims.toString()).joinToString(".") { encode(it.toByteArray()) }
            unsigned + "." + encode(Signature.getInstance("SHA256withRSA").run { initSign(key.private); update(unsigned.toByteArray()); sign() })
        }
        val account = GoogleSignInAccount.zaa(id, token, EMAIL, "Player", "Player", null, null, now + 3600, id, options.scopes.toSet())
        return Activity.RESULT_OK to Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
    }

    private fun encode(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
