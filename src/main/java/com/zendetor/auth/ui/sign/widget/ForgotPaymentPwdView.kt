/*
 * Inflates the forgot-payment-password layout into this RelativeLayout and hands its confirm
 * button to the shared ViewClickListener, passing this view and the code 13.
 */
package com.zendetor.auth.ui.sign.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.zendetor.support.BindingInflater
import com.zendetor.support.ForgotPaymentPwdBinding
import com.zendetor.support.LayoutIds
import com.zendetor.support.ViewClickListener

class ForgotPaymentPwdView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    lateinit var binding: ForgotPaymentPwdBinding

    init {
        // attachToRoot is true, so the inflated layout becomes a child of this view, and binding
        // is set before the click listener is wired below.
        binding = BindingInflater.inflate(
            LayoutInflater.from(context),
            LayoutIds.ac_fragment_forgot_paymentpwd,
            this,
            true,
            null
        )

        binding.confirmButton.setOnClickListener(ViewClickListener(this, 13))
    }

    companion object {
        const val initialState = 0
    }
}
