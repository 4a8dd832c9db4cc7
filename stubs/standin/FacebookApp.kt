// Stand-in for Facebook's own screen (com.facebook.FacebookActivity: its login and its share
// dialog, a sign-in service that can't be had here): answers the intent that LoginManager or
// ShareDialog starts for a result the way that screen answers it. A login the user accepts gives
// an access token for the permissions asked for, or, while the device has no network, the error
// of a login page that can't load; a share the user posts gives a post id; either may be cancelled.
// An error that the SDK found before the screen (it starts the screen to pass it through) comes
// straight back.
package standin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookActivity
import com.facebook.FacebookOperationCanceledException
import com.facebook.FacebookSdk
import com.facebook.internal.NativeProtocol
import com.facebook.login.LoginClient
import java.util.Date
import java.util.UUID

object FacebookApp {
    const val ACTIVITY = "com.facebook.FacebookActivity"

    // LoginFragment's keys (internal to the SDK's Kotlin code)
    private const val REQUEST_KEY = "com.facebook.LoginFragment:Request"
    private const val EXTRA_REQUEST = "request"
    private const val RESULT_KEY = "com.facebook.LoginFragment:Result"

    /** The result code and data the screen finishes with when the user accepts or cancels. */
    fun answer(request: Intent, accept: Boolean, device: Context): Pair<Int, Intent> {
        if (request.action == FacebookActivity.PASS_THROUGH_CANCEL_ACTION) {
            // an error found before the screen (e.g. a photo to share without the Facebook app):
            // handed straight back, whatever the user does
            val error = NativeProtocol.getExceptionFromErrorData(NativeProtocol.getMethodArgumentsFromIntent(request))
            return Activity.RESULT_CANCELED to NativeProtocol.createProtocolResultIntent(request, null, error)!!
        }
        val login = request.getBundleExtra(REQUEST_KEY)?.getParcelable<LoginClient.Request>(EXTRA_REQUEST)
        if (login == null) {
            // a web dialog passed through (share): the outcome goes back under the request's call id
            val values = Bundle().apply { putString("post_id", UUID.randomUUID().toString()) }
            return if (accept) Activity.RESULT_OK to NativeProtocol.createProtocolResultIntent(request, values, null)!!
            else Activity.RESULT_CANCELED to NativeProtocol.createProtocolResultIntent(request, null, FacebookOperationCanceledException())!!
        }
        val offline = (device.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo == null
        val result = if (accept && offline) {
            LoginClient.Result.Companion.createErrorResult(login, "net::ERR_INTERNET_DISCONNECTED", null)
        } else if (accept) {
            val now = System.currentTimeMillis()
            val token = AccessToken(UUID.randomUUID().toString().replace("-", ""), FacebookSdk.getApplicationId(),
                (now % 1_000_000_000).toString(), login.permissions, emptyList(), emptyList(),
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, Date(now + 60L * 86_400_000), Date(now), Date(now + 90L * 86_400_000), "facebook")
            LoginClient.Result.Companion.createTokenResult(login, token)
        } else {
            LoginClient.Result.Companion.createCancelResult(login, "User canceled log in.")
        }
        return (if (accept) Activity.RESULT_OK else Activity.RESULT_CANCELED) to Intent().putExtra(RESULT_KEY, result)
    }
}
