/*
 * Finds each view of the login layout once from the root passed in, which also serves as
 * LayoutBinding's root; !! makes a missing id fail when the binding is built. The @JvmField names
 * further down are more names for those same view objects, so several fields can point at one
 * view, and a change made through one shows through all of them.
 */
package com.zendetor.support

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView

/**
 * The views of layout ac_fragment_login (the e-mail/phone login sheet, LoginFragment2). Its
 * helpers name some views otherwise; those names stand below the views they are.
 */
class ContentBinding(override val root: View) : LayoutBinding {
    val ivBack: ImageView = root.findViewById(R.id.ivBack)!!
    val ivLogo: ImageView = root.findViewById(R.id.ivLogo)!!
    val tvProjectName: TextView = root.findViewById(R.id.tvProjectName)!!
    val tvDesc: TextView = root.findViewById(R.id.tvDesc)!!
    val llSendCode: View = root.findViewById(R.id.llSendCode)!!
    /**
     * Only a ViewGroup here, unlike rvCountryCodes, so list methods need a cast.
     */
    val rvAuthTypes: ViewGroup = root.findViewById(R.id.rvAuthTypes)!!
    val llCountryChoice: View = root.findViewById(R.id.llCountryChoice)!!
    val tvFlag: TextView = root.findViewById(R.id.tvFlag)!!
    val tvPhoneCode: TextView = root.findViewById(R.id.tvPhoneCode)!!
    val etPhoneOrEmail: EditText = root.findViewById(R.id.etPhoneOrEmail)!!
    val mcvSend: View = root.findViewById(R.id.mcvSend)!!
    val lavSendLoading: LottieAnimationView = root.findViewById(R.id.lavSendLoading)!!
    val llAuthTypes: View = root.findViewById(R.id.llAuthTypes)!!
    val rvCountryCodes: RecyclerView = root.findViewById(R.id.rvCountryCodes)!!
    val llHint: View = root.findViewById(R.id.llHint)!!
    val etCode: PNPasswordEditText = root.findViewById(R.id.etCode)!!
    val mcvVerify: View = root.findViewById(R.id.mcvVerify)!!
    val lavVerifyLoading: LottieAnimationView = root.findViewById(R.id.lavVerifyLoading)!!
    val tvSendAgain: TextView = root.findViewById(R.id.tvSendAgain)!!
    val tvError: TextView = root.findViewById(R.id.tvError)!!

    /**
     * These read the views above, so they must stay below them: Kotlin runs initializers in order,
     * and moved up they would see null.
     */
    @JvmField val accountInput: EditText = etPhoneOrEmail
    @JvmField val inputField: EditText = etPhoneOrEmail
    @JvmField val codeInput: PNPasswordEditText = etCode
    @JvmField val codeField: PNPasswordEditText = etCode
    @JvmField val focusView: PNPasswordEditText = etCode
    @JvmField val verifyCodeView: PNPasswordEditText = etCode
    @JvmField val sendCodeButton: TextView = tvSendAgain
    @JvmField val sendButton: TextView = tvSendAgain
    @JvmField val errorText: TextView = tvError
    @JvmField val resultText: TextView = tvError
    /**
     * editText, like errorText and resultText, is tvError.
     */
    @JvmField val editText: TextView = tvError
    @JvmField val countrySelector: View = llCountryChoice
    /**
     * inputLayout is the back arrow, countryLayout is llSendCode rather than llCountryChoice, and
     * sendLayout is llHint.
     */
    @JvmField val inputLayout: View = ivBack
    @JvmField val countryLayout: View = llSendCode
    @JvmField val sendLayout: View = llHint
    @JvmField val hintText: TextView = tvDesc
}
