package com.zendetor.support

import android.view.View

/** The views of layout ac_fragment_forgot_paymentpwd. */
class ForgotPaymentPwdBinding(override val root: View) : LayoutBinding {
    val confirmButton: View = root.findViewById(R.id.confirmButton)!!
}
