package com.zendetor.support

import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustLinkResolution
import com.syvirex.games.interactive.com_cos8bet_papp_AppActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.recaptcha.RecaptchaTasksClient
import com.zendetor.auth.controller.AuthCoreWebActivity

/**
 * Adapter for the game's Adjust and reCAPTCHA callbacks and the web login's activity result (kind
 * 21, to AuthCoreWebActivity.handleActivityResult): target is cast to whatever each callback
 * expects. A mismatched target fails with ClassCastException only when the callback fires. (The
 * library roles that shared this class stand in LibraryCallbackDispatcher.)
 */
class CallbackDispatcher(
    private val target: Any,
    private val kind: Int
) : AdjustLinkResolution.AdjustLinkResolutionCallback,
    ActivityResultCallback<ActivityResult>, OnSuccessListener<Any?> {

    override fun resolvedLinkCallback(deeplink: Uri?) {
        val ctx = target as Context
        Adjust.appWillOpenUrl(deeplink, ctx)
    }

    override fun onActivityResult(data: ActivityResult) {
        AuthCoreWebActivity.handleActivityResult(
            target as AuthCoreWebActivity,
            data
        )
    }

    override fun onSuccess(result: Any?) {
        com_cos8bet_papp_AppActivity.bindRecaptchaClient(
            target as com_cos8bet_papp_AppActivity,
            result as RecaptchaTasksClient
        )
    }
}
