/*
 * Lets the user pick a country and type a number, then sends a code to the number with the
 * country's dialing code in front. The country starts from the device locale, and tvCountry's
 * click listener gets this fragment. Sending works as on the email screen: CodeSendingViews locks
 * the input, and CkPhoneLoginContinueCallback receives the full number, this fragment and
 * isIvClick.
 */
package com.zendetor.connectkit.ui.login.view

import android.widget.PopupWindow
import com.zendetor.auth.AuthCore
import com.zendetor.base.data.CountryInfo
import com.zendetor.base.data.defaultCountriesData
import com.zendetor.base.data.getFlagEmoji
import com.zendetor.base.model.CodeReq
import com.zendetor.connectkit.R
import com.zendetor.connectkit.databinding.CkFmPhoneLoginBinding
import com.zendetor.connectkit.ui.base.fragment.BaseFragment
import com.zendetor.connectkit.utils.setSafeOnClickListener
import java.util.Locale

/**
 * Phone entry: the country (the device's region first, others from the picker) and the number;
 * sends a code to +<country code><number> and opens the code screen when it is sent.
 */
class CkPhoneLoginFragment : BaseFragment<CkFmPhoneLoginBinding>(R.layout.ck_fm_phone_login) {
    var popupWindow: PopupWindow? = null
    val countries: List<CountryInfo> = defaultCountriesData
    /**
     * Matches the locale's region against the country codes, else uses US; first throws if the
     * list has no US entry. After a change, displayCountryInfo must run, because only it updates
     * the label.
     */
    var currCountryInfo: CountryInfo =
        countries.firstOrNull { it.code == Locale.getDefault().country } ?: countries.first { it.code == "US" }
    private lateinit var sending: CodeSendingViews

    override fun initView() {
        super.initView()
        sending = CodeSendingViews(binding.etPhone, binding.ivContinue, binding.lottieLoading, binding.tvError)
        displayCountryInfo()
    }

    fun displayCountryInfo() {
        // For a phoneCode of 1 the label is the flag emoji followed by " +1".
        binding.tvCountry.text = currCountryInfo.getFlagEmoji() + " +" + currCountryInfo.phoneCode
    }

    private fun sendCode(isIvClick: Boolean) {
        val number = binding.etPhone.text.toString().trim()
        // Only an empty number is rejected; any other text is sent as typed.
        if (number.isEmpty()) {
            showError(getString(R.string.ck_phone_format_error))
            return
        }
        // No separator is added: phoneCode 44 and number 7700 give +447700, the same string handed
        // to CkPhoneLoginContinueCallback.
        val fullPhone = "+" + currCountryInfo.phoneCode + number
        sending.start(isIvClick)
        AuthCore.sendCode(CodeReq(phone = fullPhone), CkPhoneLoginContinueCallback(fullPhone, this, isIvClick))
    }

    fun stopLoadingVerify(isIvClick: Boolean) = sending.stop(isIvClick)

    fun showError(message: String?) = sending.showError(message)

    override fun setListeners() {
        super.setListeners()
        binding.tvCountry.setSafeOnClickListener(CkPhoneLoginClickListener(this))
        binding.ivContinue.setSafeOnClickListener { sendCode(true) }
        binding.etPhone.setOnEditorActionListener { _, _, _ ->
            sendCode(false)
            true
        }
    }

    override fun onDestroyView() {
        // Dismisses the country popup before the view goes, so it does not outlive the view it was
        // shown over.
        popupWindow?.dismiss()
        super.onDestroyView()
    }
}
