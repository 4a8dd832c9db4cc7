/*
 * Handles the send-code result for CkPhoneLoginFragment, following the email flow but with a
 * phone-specific error mapping. Failure stops the fragment's loading state and, unless the user
 * cancelled, shows an error. Success opens CkConfirmVerificationCodeFragment for fullPhone as a
 * child dialog of the fragment.
 */
package com.zendetor.connectkit.ui.login.view

import com.alvalix.common.ConnectKitCallback
import com.alvalix.common.model.Account
import com.alvalix.common.model.ConnectError
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.model.LoginType
import com.zendetor.base.model.Result1Callback
import com.zendetor.connectkit.R
import com.zendetor.connectkit.ui.login.dialog.CkConfirmVerificationCodeFragment
import com.zendetor.support.Logger3

class CkPhoneLoginContinueCallback(
    private val fullPhone: String,
    private val fragment: CkPhoneLoginFragment,
    private val isIvClick: Boolean
) : Result1Callback {

    override fun failure(info: ErrorInfo) {
        fragment.stopLoadingVerify(isIvClick)
        Logger3.log("sendCode failure:${info.code} ${info.message}")
        // A user cancel returns after loading has already been stopped, so nothing is shown.
        if (info.code == ErrorInfo.userCancelError.code) {
            return
        }
        // Code 10001 shows ck_network_error and 10002 shows ck_phone_format_error. Any other code,
        // for example 10003, shows info.message unchanged.
        when (info.code) {
            10001 -> {
                fragment.showError(fragment.getString(R.string.ck_network_error))
            }
            10002 -> {
                fragment.showError(fragment.getString(R.string.ck_phone_format_error))
            }
            else -> {
                fragment.showError(info.message)
            }
        }

    }

    override fun success() {
        Logger3.log("sendCode success")

        // The confirmation dialog receives fullPhone exactly as passed to this callback. Its
        // onError stops loading with the same isIvClick flag given at creation.
        CkConfirmVerificationCodeFragment.newInstance(
            LoginType.PHONE, fullPhone,
            object : ConnectKitCallback {
                override fun onError(error: ConnectError) {
                    fragment.stopLoadingVerify(isIvClick)
                }

                override fun onConnected(walletName: String, account: Account) {

                }
            }).show(fragment.childFragmentManager, "CkConfirmVerificationCodeFragment")
    }
}
