/*
 * Runs the authentication web step and returns its outcome to the shared login callback. In
 * onCreate it picks the light or dark loading animation, registers an activity-result launcher and
 * passes it to AuthUriOpener.openAuthUri. The result comes back through onNewIntent, where a
 * Base64 JSON query parameter becomes a SocialLoginRedirectReq and is handled as a user cancel or
 * as a redirect task. Any failure is sent to AuthUriOpener.callback through reportFailure, which
 * then clears that callback. The lifecycle flags only record which callbacks have run; onResume
 * logs them.
 */
package com.zendetor.auth.controller

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.RelativeLayout
import androidx.annotation.Keep
import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.ImmersionBar
import com.zendetor.auth.data.AuthCoreServiceCallback
import com.zendetor.auth.data.req.SocialLoginRedirectReq
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.R
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.utils.GsonUtils
import androidx.activity.result.ActivityResult
import com.zendetor.support.PendingAction
import com.zendetor.support.AuthUriOpener
import com.zendetor.support.BaseActivity
import com.zendetor.support.CallbackDispatcher
import com.zendetor.mpc.CoroutineErrorHandler
import com.zendetor.support.CoroutineScopes
import com.zendetor.support.delayThreeSecondsSuspend
import com.zendetor.support.DelayedActivityCheck
import com.zendetor.support.DelayedInvokeTask
import com.zendetor.support.LayoutIds
import com.zendetor.support.Logger3
import com.zendetor.support.ProgressHider
import androidx.activity.result.ActivityResultLauncher
import com.zendetor.support.SocialLoginRedirectTask
import androidx.activity.result.contract.ActivityResultContracts
import com.zendetor.support.StateHolder
import com.zendetor.support.R.id as ViewIds
import com.zendetor.support.WarmUpTask
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.p2p.solanaj.utils.crypto.Base64Utils

@Keep
class AuthCoreWebActivity : BaseActivity<Any>() {

    /**
     * Lateinit. It is set in setObserver during onCreate, which must happen before openAuthUri
     * uses it and before onDestroy unregisters it.
     */
    private lateinit var launcherResult: ActivityResultLauncher<Intent>

    /**
     * Set true in onResume and false in onPause, so it shows whether the activity is in the
     * foreground.
     */
    private var isOnResume = false

    @JvmField
    var isRestart = false

    @JvmField
    var isNewIntent = false

    @JvmField
    var isActivityResult = false

    fun isOnResume(): Boolean {
        return isOnResume
    }

    fun setOnResume(onResume: Boolean) {
        this.isOnResume = onResume
    }

    private fun delayRun(action: PendingAction) {
        CoroutineScopes.scopeOf(this).launch {
            DelayedInvokeTask(action).run()
        }
    }

    private fun setObserver() {
        // AndroidX requires registration before the activity reaches STARTED, which is why this is
        // called from onCreate.
        launcherResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 21))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.ac_activity_web)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(android.R.color.transparent)
        immersionBar.init()
        setObserver()
        Logger3.log("onCreate", intent.extras, intent.data)
        val lottieView = findViewById<LottieAnimationView>(ViewIds.lottieLoading)!!
        if (!ParticleNetwork.isDarkMode()) {
            lottieView.setAnimation(R.raw.loading_light)
        } else {
            lottieView.setAnimation(R.raw.loading_dark)
        }

        // Failures here are reported to the login callback and the activity finishes.
        try {
            // If the SDK is not initialized, the activity finishes without opening the auth URI
            // and without telling the callback.
            if (!ParticleNetwork.isSdkInitialized) {
                finish()
                return
            }
            val rlMain = findViewById<RelativeLayout>(ViewIds.rlMain)!!
            // Waits three seconds in the activity's scope. invokeOnCompletion runs ProgressHider
            // when the wait finishes and also when it is cancelled.
            val delayed = CoroutineScopes.scopeOf(this).launch {
                delayThreeSecondsSuspend()
            }
            delayed.invokeOnCompletion(ProgressHider(1, rlMain, this))

            AuthUriOpener.openAuthUri(this, launcherResult)

        } catch (e: Exception) {
            reportFailure(e)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        launcherResult.unregister()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger3.log("onNewIntent", intent.data)
        isNewIntent = true
        val data = intent.data
        try {
            // If the parameter or the URI is missing, the !! throws. The catch below sends that to
            // reportFailure.
            val particleThirdpartyParams = data?.getQueryParameter("particleThirdpartyParams")
            val s = Base64Utils.decodeToString(particleThirdpartyParams!!)
            val redirectReq = GsonUtils.fromJson(s, SocialLoginRedirectReq::class.java)
            // A user cancel posts WarmUpTask(23) to the main thread. Anything else runs the
            // redirect request on an IO coroutine.
            if (redirectReq.isCancelByUser) {
                Handler(Looper.getMainLooper()).post(WarmUpTask(23))
            } else {
                val key = CoroutineExceptionHandler.Key
                val errorHandler = CoroutineErrorHandler(key, AuthUriOpener.callback)
                // This scope is new and not tied to the activity, so the task keeps running after
                // the finish() below. Its errors go to the callback captured at this moment.
                val scope =
                    CoroutineScope(Dispatchers.IO.plus(errorHandler))
                scope.launch {
                    SocialLoginRedirectTask(redirectReq).run()
                }
            }
        } catch (e: Exception) {
            reportFailure(e)
        }
        // Runs on every path (cancel, redirect or failure), so the activity never stays open after
        // a redirect arrives.
        finish()
    }

    private fun reportFailure(e: Exception) {
        e.printStackTrace()
        // A null message becomes generic text with code 10000. Clearing the callback afterwards
        // keeps this handler from reporting to it again.
        AuthUriOpener.callback?.failure(ErrorInfo(e.message ?: "an error occurred", 10000))
        AuthUriOpener.callback = null
    }

    override fun onPause() {
        super.onPause()
        isOnResume = false
    }

    override fun onRestart() {
        super.onRestart()
        Logger3.log("onRestart")
        isRestart = true
    }

    override fun onResume() {
        super.onResume()
        isOnResume = true

        Logger3.log(
            "onResume",
            "isRestart:${isRestart}, isNewIntent:${isNewIntent}, isActivityResult:${isActivityResult}" +
                ",isFinishing:${isFinishing}"
        )
        // Returns early when the current state equals the first entry in StateHolder.states.
        // Otherwise it launches DelayedActivityCheck for this activity.
        if (StateHolder.states[0] == StateHolder.current().value) return

        CoroutineScopes.scopeOf(this).launch {
            DelayedActivityCheck(this@AuthCoreWebActivity)
        }
    }

    companion object {
        private const val key = "key"

        @JvmStatic
        fun handleActivityResult(activity: AuthCoreWebActivity, activityResultData: ActivityResult) {
            activity.isActivityResult = true
            val resultCode = activityResultData.resultCode
            val data = activityResultData.data
            Logger3.log("onActivityResult", resultCode, data)
        }
    }
}
