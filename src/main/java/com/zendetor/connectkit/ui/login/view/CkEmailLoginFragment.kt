/*
 * Checks the typed email and asks AuthCore to send a code to it. Meanwhile CodeSendingViews locks
 * the input and, for a button tap, shows the spinner. CkEmailLoginContinueCallback receives the
 * address, this fragment and isIvClick along with the result.
 */
package com.zendetor.connectkit.ui.login.view

import com.zendetor.auth.AuthCore
import com.zendetor.base.ext.isEmail
import com.zendetor.base.model.CodeReq
import com.zendetor.connectkit.R
import com.zendetor.connectkit.databinding.CkFmEmailLoginBinding
import com.zendetor.connectkit.ui.base.fragment.BaseFragment
import com.zendetor.connectkit.utils.setSafeOnClickListener

/**
 * Email entry: sends a code to the address (by the continue button, or the keyboard's action) and
 * opens the code screen when it is sent.
 */
class CkEmailLoginFragment : BaseFragment<CkFmEmailLoginBinding>(R.layout.ck_fm_email_login) {
    /**
     * Made in initView, after binding exists; calling stopLoadingVerify or showError before that
     * throws.
     */
    private lateinit var sending: CodeSendingViews

    override fun initView() {
        super.initView()
        sending = CodeSendingViews(binding.etEmail, binding.ivContinue, binding.lottieLoading, binding.tvError)
    }

    /**
     * isIvClick is true for the continue button and false for the keyboard action; only the button
     * swaps in the spinner.
     */
    private fun sendCode(isIvClick: Boolean) {
        val email = binding.etEmail.text.toString().trim()
        // An invalid address shows the format error and sends nothing.
        if (!email.isEmail()) {
            showError(getString(R.string.ck_email_format_error))
            return
        }
        sending.start(isIvClick)
        AuthCore.sendCode(CodeReq(email = email), CkEmailLoginContinueCallback(email, this, isIvClick))
    }

    fun stopLoadingVerify(isIvClick: Boolean) = sending.stop(isIvClick)

    fun showError(message: String?) = sending.showError(message)

    override fun setListeners() {
        super.setListeners()
        binding.ivContinue.setSafeOnClickListener { sendCode(true) }
        binding.etEmail.setOnEditorActionListener { _, _, _ ->
            sendCode(false)
            // Returning true marks the editor action handled, whatever its action id.
            true
        }
    }
}
