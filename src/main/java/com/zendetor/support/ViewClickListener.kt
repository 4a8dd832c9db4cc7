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
            0 -> {val my_this = target as DismissableDialog
                my_this.dismiss()}
            1 -> {val my_this = target as PopupDialog
                // The tip's view is removed first, then the hide task is posted through runOnUiThread
                // on publicnameAppActivity.
                my_this.layout.removeView(my_this.hintView)
                com_cos8bet_papp_WebNativeMethod.publicnameAppActivity.runOnUiThread(PopupHideTask(my_this, 2))}
            2 -> {val my_this = target as Dialog2
                my_this.layout.removeView(my_this.hintView)
                com_cos8bet_papp_WebNativeMethod.publicnameAppActivity.runOnUiThread(PopupDismissTask(my_this, 2))}
            11 -> {val my_this = target as AuthCoreWebActivity
                        // Clicks that arrive while the activity is not resumed do nothing.
                        if (my_this.isOnResume()) {
                          my_this.finish()
                        }}
            12 -> {val my_this = target as AccountActivity
                        my_this.finish()}
            13 -> {val my_this = target as ForgotPaymentPwdView
                        AuthCore.openAccountAndSecurity(my_this.context)}
            else -> {val my_this = target as SignSendContentView
                        // With no callback set, the click does nothing.
                        my_this.signDetailsCallback?.invoke()}
        }
    }
}
