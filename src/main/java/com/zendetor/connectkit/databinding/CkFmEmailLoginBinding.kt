/*
 * Looks up the email-login views once, in declaration order, when the binding is built from a
 * layout root.
 */
package com.zendetor.connectkit.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.zendetor.connectkit.R

/** The views of layout ck_fm_email_login. */
class CkFmEmailLoginBinding(val root: View) {
    /**
     * Each !! throws if the layout lacks the id, and the declared type throws ClassCastException
     * if the view has another class.
     */
    val mcvPhoneEmail: MaterialCardView = root.findViewById(R.id.mcvPhoneEmail)!!
    val etEmail: EditText = root.findViewById(R.id.etEmail)!!
    val ivContinue: TextView = root.findViewById(R.id.ivContinue)!!
    val lottieLoading: LottieAnimationView = root.findViewById(R.id.lottieLoading)!!
    val tvError: TextView = root.findViewById(R.id.tvError)!!

    companion object {
        /**
         * Every call repeats the lookups; nothing is cached.
         */
        @JvmStatic
        fun bind(view: View) = CkFmEmailLoginBinding(view)
    }
}
