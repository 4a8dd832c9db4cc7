package com.zendetor.support

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.syvirex.games.interactive.com_cos8bet_papp_WebNativeMethod
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.zendetor.auth.AuthCore
import com.zendetor.auth.controller.AuthCoreWebActivity
import com.zendetor.auth.ui.account.AccountActivity
import com.zendetor.auth.ui.sign.widget.ForgotPaymentPwdView
import com.zendetor.auth.ui.sign.widget.SignSendContentView

// Shared click listener; kind selects which target's click action runs.
class ClickHandler(val target: Any, val kind: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // kind must match the runtime type of target, otherwise the cast throws ClassCastException
        // on click; any kind above 13 is handled as SignSendContentView.
        when (kind) {
            0 -> {val my_this = target as DismissableDialog
                my_this.dismiss()}
            1 -> {val my_this = target as PopupDialog
                val popupId = PopupDialog.popupId
                // The view is removed first, then the hide task is posted through runOnUiThread on
                // publicnameAppActivity, which must be an Activity.
                my_this.layout.removeView(my_this.view)
                (com_cos8bet_papp_WebNativeMethod.publicnameAppActivity as Activity).runOnUiThread(PopupHideTask(my_this, 2))}
            2 -> {val my_this = target as OverlayPopup
                val dialogId = OverlayPopup.dialogId
                my_this.layout.removeView(my_this.view)
                (com_cos8bet_papp_WebNativeMethod.publicnameAppActivity as Activity).runOnUiThread(PopupDismissTask(my_this, 2))}
            3 -> {val my_this = target as BaseLoadMoreModule
                BaseLoadMoreModule.`〇o0〇o0`(my_this, v)}
            4 -> {val my_this = target as WebDialog
                WebDialog.`O8〇oO8〇88`(my_this, v)}
            5 -> {val my_this = target as DeviceAuthDialog
                DeviceAuthDialog.`o0o8〇`(my_this, v)}
            6 -> {val my_this = target as ToolTipPopup
                ToolTipPopup.`〇O8`(my_this, v)}
            7 -> {val my_this = target as ListHolder
                val defaultIndex = ListHolder.defaultIndex
                my_this.refresh()
                throw NullPointerException()}
            8 -> {val my_this = target as oO00oOoO0
                        val editText = my_this.`〇〇`
                        // If there is no text field, nothing is cleared and the follow-up call is
                        // skipped.
                        if (editText != null) {
                          editText.text?.clear()
                          my_this.`O〇〇〇o`()
                        }}
            9 -> {val my_this = target as ClearableHolder
                        my_this.clearOnClick()}
            10 -> {val my_this = target as PasswordToggleHolder
                        val textView = my_this.textView
                        if (textView != null) {
                          // The cursor position is saved before the transformation changes so it
                          // can be put back. selectionEnd is -1 when there is no selection, so
                          // restoring is skipped then.
                          val selection = textView.selectionEnd
                          // Each click switches between masked and plain text.
                          if (my_this.textView?.getTransformationMethod() is PasswordTransformationMethod) {
                            my_this.textView?.setTransformationMethod(null)
                          } else {
                            my_this.textView?.setTransformationMethod(PasswordTransformationMethod.getInstance())
                          }
                          if (selection >= 0) {
                            my_this.textView?.setSelection(selection)
                          }
                          my_this.refreshState()
                        }}
            11 -> {val my_this = target as AuthCoreWebActivity
                        // Clicks that arrive while the activity is not resumed do nothing.
                        if (my_this.isOnResume) {
                          my_this.finish()
                        }}
            12 -> {val my_this = target as AccountActivity
                        val authCoreActivityResultCode = AccountActivity.DEFAULT_INDEX
                        my_this.finish()}
            13 -> {val my_this = target as ForgotPaymentPwdView
                        val authCoreActivityResultCode = ForgotPaymentPwdView.initialState
                        AuthCore.openAccountAndSecurity(my_this.context)}
            else -> {val my_this = target as SignSendContentView
                        val autoCalTime = SignSendContentView.defaultFlag
                        // With no callback set, the click does nothing.
                        my_this.signDetailsCallback?.invoke()}
        }
    }
}
