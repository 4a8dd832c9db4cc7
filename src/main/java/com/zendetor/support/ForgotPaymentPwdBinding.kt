/*
 * Finds the confirm button and countdown text once from root; a missing id throws
 * NullPointerException.
 */
package com.zendetor.support

import android.view.View
import android.widget.TextView

/** The views of layout ac_fragment_forgot_paymentpwd. */
class ForgotPaymentPwdBinding(override val root: View) : LayoutBinding {
    val confirmButton: View = root.findViewById(R.id.confirmButton)!!
    val countdownView: TextView = root.findViewById(R.id.countdownView)!!
}
