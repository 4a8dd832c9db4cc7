/*
 * Shows the account that a code was sent to and, on confirm, logs in with that code through the
 * AuthCore adapter. newInstance keeps the login type and account in the arguments and the caller's
 * callback in a field. The confirm button builds a phone or email config from them. A login sets
 * connected, dismisses the sheet and reports to ConnectKitCallbackManager. If the sheet was still
 * attached, it also reports to the callback and finishes the activity. A failure puts the confirm
 * button back and shows the message under the field.
 */
package com.zendetor.connectkit.ui.login.dialog

import android.content.DialogInterface
import android.view.View
import androidx.core.os.bundleOf
import auth.core.adapter.ConnectConfigEmail
import auth.core.adapter.ConnectConfigPhone
import com.alvalix.common.ConnectCallback
import com.alvalix.common.ConnectKitCallback
import com.alvalix.common.model.Account
import com.alvalix.common.model.ConnectError
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.model.LoginType
import com.zendetor.base.model.MobileWCWalletName
import com.zendetor.connect.ParticleConnect
import com.zendetor.connectkit.ConnectKitCallbackManager
import com.zendetor.connectkit.R
import com.zendetor.connectkit.databinding.CkFragmentConfirmVerificationCodeBinding
import com.zendetor.connectkit.ui.base.fragment.BaseBottomSheetDialogFragment
import com.zendetor.connectkit.utils.setSafeOnClickListener

/**
 * The code screen: the code sent to the email or phone logs in through the AuthCore adapter. A
 * login ends the sheet with onConnected; closing this screen first reports a user cancel to the
 * caller (the entry screen), which stops its loading.
 */
class CkConfirmVerificationCodeFragment :
    BaseBottomSheetDialogFragment<CkFragmentConfirmVerificationCodeBinding>(R.layout.ck_fragment_confirm_verification_code) {

    // kept in the arguments, so a sheet that is made again (rotation, process restore) still has them
    private val loginType get() = requireArguments().getSerializable("loginType") as LoginType
    private val account get() = requireArguments().getString("account")!!
    /**
     * Set only by newInstance and not kept in the arguments; every use goes through ?., so a null
     * callback is skipped.
     */
    private var callback: ConnectKitCallback? = null
    /**
     * Set before the dismiss on login, so onDismiss does not report the login as a cancel.
     */
    private var connected = false

    companion object {
        fun newInstance(loginType: LoginType, account: String, callback: ConnectKitCallback) =
            CkConfirmVerificationCodeFragment().apply {
                arguments = bundleOf("loginType" to loginType, "account" to account)
                this.callback = callback
            }
    }

    override fun initView() {
        super.initView()
        binding.tvAccount.text = account
        binding.lottieLoading.setAnimation(com.zendetor.base.R.raw.loading_light)
    }

    private fun confirm() {
        val code = binding.etCode.text.toString().trim()
        // Any login type other than PHONE is sent as an email config.
        val config = if (loginType == LoginType.PHONE) {
            ConnectConfigPhone(phone = account, code = code)
        } else {
            ConnectConfigEmail(email = account, code = code)
        }
        // Clears the last error and swaps the confirm button for the spinner until the adapter
        // answers.
        binding.tvError.visibility = View.GONE
        binding.tvConfirm.visibility = View.INVISIBLE
        binding.lottieLoading.visibility = View.VISIBLE
        binding.lottieLoading.playAnimation()
        // first throws NoSuchElementException when no registered adapter is named AuthCore.
        val adapter = ParticleConnect.adapters.first { it.name == MobileWCWalletName.AuthCore.name }
        adapter.connect(config, object : ConnectCallback {
            override fun onConnected(account: Account) {
                // Read before dismissing, so the check below reflects whether the sheet was still
                // shown when the login came back; the manager is told in both cases.
                val attached = isAdded
                connected = true
                dismissAllowingStateLoss()
                ConnectKitCallbackManager.onConnected(adapter.name, account)
                if (!attached) return
                callback?.onConnected(adapter.name, account)
                activity?.finish()
            }

            override fun onError(error: ConnectError) {
                // When the sheet is no longer added, the error is neither shown nor passed to the
                // manager.
                if (!isAdded) return
                binding.lottieLoading.cancelAnimation()
                binding.lottieLoading.visibility = View.GONE
                binding.tvConfirm.visibility = View.VISIBLE
                binding.tvError.text = error.message
                binding.tvError.visibility = View.VISIBLE
                ConnectKitCallbackManager.setError(error)
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Covers the back arrow, the system back button and a tap outside alike; only a completed
        // login skips the cancel report.
        if (!connected) {
            callback?.onError(ConnectError.Custom(ErrorInfo.userCancelError.code, ErrorInfo.userCancelError.message!!))
        }
    }

    override fun setListeners() {
        super.setListeners()
        binding.tvConfirm.setSafeOnClickListener { confirm() }
        // The back arrow goes through onDismiss, so it reports a user cancel to the callback.
        binding.ivBack.setSafeOnClickListener { dismissAllowingStateLoss() }
    }
}
