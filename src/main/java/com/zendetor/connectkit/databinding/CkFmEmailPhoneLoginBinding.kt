/*
 * Looks up the views of the combined email-and-phone login layout once, at construction.
 */
package com.zendetor.connectkit.databinding

import android.view.View
import android.widget.TextView
import com.zendetor.connectkit.R

/** The views of layout ck_fm_email_phone_login. */
class CkFmEmailPhoneLoginBinding(val root: View) {
    /**
     * Typed as plain View, so any view class with this id passes; a missing id still fails the !!
     * and stops construction.
     */
    val llPhoneEmailContainer: View = root.findViewById(R.id.llPhoneEmailContainer)!!
    val rlLoginTypeSwitch: View = root.findViewById(R.id.rlLoginTypeSwitch)!!
    val tvTips: TextView = root.findViewById(R.id.tvTips)!!
    val tvUseLoginType: TextView = root.findViewById(R.id.tvUseLoginType)!!

    companion object {
        @JvmStatic
        fun bind(view: View) = CkFmEmailPhoneLoginBinding(view)
    }
}
