/*
 * Result panel shown after signing, with two entry points: updateResultView for success and
 * showFailure for an error. Each one makes the whole view visible, then sets the progress bar,
 * result text and enable-face-pay button for its case. The host attaches the button's click
 * listener separately.
 */
package com.zendetor.auth.ui.sign.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.zendetor.base.data.ErrorInfo
import com.zendetor.support.AccountStringIds
import com.zendetor.support.DrawableIds
import com.zendetor.support.LayoutIds
import com.zendetor.support.SignSuccessFailedBinding
import com.zendetor.support.ViewBindingInflater

class SignSuccessFailedView(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    lateinit var binding: SignSuccessFailedBinding

    init {
        binding = ViewBindingInflater.inflate(
            LayoutInflater.from(context),
            LayoutIds.ac_fragment_sign_success_failed,
            this,
            true,
            null
        ) as SignSuccessFailedBinding
    }

    /**
     * With no payment, the text becomes ac_nopayment_sign_success_tips1 and the button is hidden.
     * With payment and face pay possible, the button is shown and the text is left as it was. With
     * payment but no face pay, the button is hidden and the same tips1 text is set. The progress
     * bar is hidden in every case.
     */
    fun updateResultView(hasPayment: Boolean, canFacePay: Boolean) {
        visibility = VISIBLE
        binding.progressBar.visibility = GONE
        if (!hasPayment) {
            binding.tvResult.text =
                context.getString(AccountStringIds.ac_nopayment_sign_success_tips1)
            binding.btEnableFacePay.visibility = GONE
        } else {
            if (canFacePay) {
                binding.btEnableFacePay.visibility = VISIBLE
            } else {
                binding.btEnableFacePay.visibility = GONE
                binding.tvResult
                    .text = context.getString(AccountStringIds.ac_nopayment_sign_success_tips1)
            }
        }
    }

    /**
     * The listener only fires when the button is visible, which happens only in the payment plus
     * face-pay case above.
     */
    fun setBtEnableFacePayOnClickListener(listener: OnClickListener) {
        binding.btEnableFacePay.setOnClickListener(listener)
    }

    fun showFailure(info: ErrorInfo) {
        visibility = VISIBLE
        binding.progressBar.visibility = VISIBLE
        // Built from a literal template rather than a string resource; code 10001 with message
        // "timeout" gives "errorCode: 10001 errorMsg: timeout".
        binding.tvResult.text = "errorCode: ${info.code} errorMsg: ${info.message}"
        binding.ivResult.setImageResource(DrawableIds.ac_ic_sign_failed)
        binding.btEnableFacePay.visibility = GONE
    }
}
