/*
 * Handles the result of sending an email verification code for CkEmailLoginFragment. A failure
 * stops the fragment's loading state and shows an error message. A success opens
 * CkConfirmVerificationCodeFragment for the same email as a child dialog. isIvClick is passed
 * unchanged to every stopLoadingVerify call.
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

class CkEmailLoginContinueCallback(
    private val email: String,
    private val fragment: CkEmailLoginFragment,
    private val isIvClick: Boolean
) : Result1Callback {

    /**
     * Loading is stopped before the cancel check, so a user-cancelled request still clears the
     * loading state but shows no error.
     */
    override fun failure(info: ErrorInfo) {
        fragment.stopLoadingVerify(isIvClick)
        Logger3.log("sendCode failure:${info.code} ${info.message}")
        if (info.code == ErrorInfo.userCancelError.code) {
            return
        }
        // Code 10001 is replaced by the localized ck_network_error string, and any other code
        // shows the message carried in ErrorInfo as it is.
        if (info.code == 10001) {
            fragment.showError(fragment.getString(R.string.ck_network_error))
        } else {
            fragment.showError(info.message)
        }
    }

    override fun success() {
        Logger3.log("sendCode success")
        // The dialog is shown through the fragment's childFragmentManager, so it lives inside that
        // fragment, and its onError stops the loading state again.
        CkConfirmVerificationCodeFragment.newInstance(
            LoginType.EMAIL, email,
            object : ConnectKitCallback {
                override fun onError(error: ConnectError) {
                    fragment.stopLoadingVerify(isIvClick)
                }

                override fun onConnected(walletName: String, account: Account) {

                }
            }).show(fragment.childFragmentManager, "CkConfirmVerificationCodeFragment")
    }
}
