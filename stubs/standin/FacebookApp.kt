// Stand-in for Facebook's own screen (com.facebook.FacebookActivity: its login and its share
// dialog, a sign-in service that can't be had here) and for the Facebook app installed on the
// device (com.facebook.katana, another program): answers the intent that LoginManager or
// ShareDialog starts for a result the way that screen or the app answers it. A login the user
// accepts gives an access token for the permissions asked for, or, while the device has no
// network, the error of a login page that can't load; a share the user posts gives a post id;
// either may be cancelled. The app's share screen (the platform protocol's activity) first reads
// the photos it is given from the sharing app's content provider and keeps them as posted. Its
// platform provider (PlatformProvider) tells the SDK the protocol versions the app speaks. An
// error that the SDK found before the screen (it starts the screen to pass it through) comes
// straight back.
package standin

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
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
    const val PACKAGE = "com.facebook.katana"

    /** The photos posted through the app, newest last. */
    val posted = mutableListOf<Bitmap>()

    /** Whether an intent opens Facebook's screen or the app's (an error passed through aside). */
    fun opens(intent: Intent) = intent.component?.className == ACTIVITY && intent.action != FacebookActivity.PASS_THROUGH_CANCEL_ACTION ||
        intent.`package` == PACKAGE && intent.action == NativeProtocol.INTENT_ACTION_PLATFORM_ACTIVITY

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
        if (request.`package` == PACKAGE) {
            // the app's share screen: it loads the photos, then posts or cancels
            val photos = NativeProtocol.getMethodArgumentsFromIntent(request)?.getStringArrayList("PHOTOS").orEmpty()
                .map { device.contentResolver.openInputStream(Uri.parse(it))!!.use(BitmapFactory::decodeStream) }
            if (accept) posted.addAll(photos)
            val results = Bundle().apply {
                putBoolean(NativeProtocol.RESULT_ARGS_DIALOG_COMPLETE_KEY, true)
                putString(NativeProtocol.RESULT_ARGS_DIALOG_COMPLETION_GESTURE_KEY, if (accept) "post" else "cancel")
                if (accept) putString("postId", UUID.randomUUID().toString())
            }
            return Activity.RESULT_OK to NativeProtocol.createProtocolResultIntent(request, results, null)!!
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

/** The app's platform provider: the protocol versions it speaks, one a row under "version". */
class PlatformProvider : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(arrayOf("version")).apply { listOf(20130618, 20140204, 20141218, 20170417, 20210906).forEach { addRow(arrayOf(it)) } }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
