package com.zendetor.support

import android.view.View
import com.syvirex.games.interactive.com_cos8bet_papp_WebNativeMethod
import com.zendetor.auth.AuthCore
import com.zendetor.auth.controller.AuthCoreWebActivity
import com.zendetor.auth.ui.account.AccountActivity
import com.zendetor.auth.ui.sign.widget.ForgotPaymentPwdView
import com.zendetor.auth.ui.sign.widget.SignSendContentView

// Shared click listener; kind selects which target's click action runs. (Kinds 3 to 10, the
// clicks of BRVAH, the Facebook SDK and material, stand in LibraryViewClickListener.kt, out of the
// build: the real libraries stand for them.)
class ViewClickListener(val target: Any, val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // kind must match the runtime type of target, otherwise the cast throws ClassCastException
        // on click; any kind above 13 is handled as SignSendContentView.
        when (kind) {
            0 -> {val dialog = target as DismissableDialog
                dialog.dismiss()}
            1 -> {val popup = target as PopupDialog
                // The tip's view is removed first, then the hide task is posted through runOnUiThread
                // on publicnameAppActivity.
                popup.layout.removeView(popup.hintView)
                com_cos8bet_papp_WebNativeMethod.publicnameAppActivity.runOnUiThread(PopupHideTask(popup, 2))}
            2 -> {val dialog = target as Dialog2
                dialog.layout.removeView(dialog.hintView)
                com_cos8bet_papp_WebNativeMethod.publicnameAppActivity.runOnUiThread(PopupDismissTask(dialog, 2))}
            11 -> {val activity = target as AuthCoreWebActivity
                        // Clicks that arrive while the activity is not resumed do nothing.
                        if (activity.isOnResume()) {
                          activity.finish()
                        }}
            12 -> {val activity = target as AccountActivity
                        activity.finish()}
            13 -> {val view = target as ForgotPaymentPwdView
                        AuthCore.openAccountAndSecurity(view.context)}
            else -> {val view = target as SignSendContentView
                        // With no callback set, the click does nothing.
                        view.signDetailsCallback?.invoke()}
        }
    }
}
