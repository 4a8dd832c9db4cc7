/*
 * Looks up the verification-code page's six views once, in order, when the binding is built from
 * the layout root.
 */
package com.zendetor.connectkit.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.zendetor.connectkit.R

/** The views of layout ck_fragment_confirm_verification_code. */
class CkFragmentConfirmVerificationCodeBinding(val root: View) {
    val ivBack: TextView = root.findViewById(R.id.ivBack)!!
    val tvAccount: TextView = root.findViewById(R.id.tvAccount)!!
    /**
     * Declared EditText, so the layout must use an EditText or a subclass for etCode, or
     * construction throws ClassCastException.
     */
    val etCode: EditText = root.findViewById(R.id.etCode)!!
    val tvConfirm: TextView = root.findViewById(R.id.tvConfirm)!!
    val lottieLoading: LottieAnimationView = root.findViewById(R.id.lottieLoading)!!
    val tvError: TextView = root.findViewById(R.id.tvError)!!

    companion object {
        /**
         * Builds a fresh binding on each call, repeating all six lookups.
         */
        @JvmStatic
        fun bind(view: View) = CkFragmentConfirmVerificationCodeBinding(view)
    }
}
