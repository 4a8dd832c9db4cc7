package com.zendetor.support

import android.view.View
import com.zendetor.auth.AuthCore
import com.zendetor.auth.ui.sign.widget.ForgotPaymentPwdView
import com.zendetor.auth.ui.sign.widget.SignSendContentView

/**
 * The sign sheet's kinds of ClickHandler.kt (13: the forgot-payment-password page; else: the
 * sign details), the name its widgets use; ClickHandler.kt stays out with the app shell it needs.
 */
class ViewClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            13 -> AuthCore.openAccountAndSecurity((target as ForgotPaymentPwdView).context)
            else -> (target as SignSendContentView).signDetailsCallback?.invoke()
        }
    }
}
