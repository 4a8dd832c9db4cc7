package com.zendetor.support

import com.zendetor.auth.AuthCore
import com.zendetor.auth.data.AuthCoreServiceCallback
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.model.CodeReq
import com.zendetor.base.model.LoginType
import com.zendetor.base.model.UserInfo

/** The loading dialog shown while a social login from the login sheet runs. */
object LoadingDialogHolder {
    var instance: LoadingDialogImpl? = null
}

/**
 * The first code of the login sheet: to the e-mail, or to "+", the country's code and the number
 * typed; kept for "send again".
 */
fun requestCodeRoutine(owner: LoginFragment2, account: String) {
    val codeReq = if (owner.loginType == LoginType.EMAIL) CodeReq(email = account)
    else CodeReq(phone = "+" + owner.currCountryInfo.phoneCode + account)
    owner.codeReq = codeReq
    AuthCore.sendCode(codeReq, com.zendetor.mpc.SendCodeCallback(owner))
}

/**
 * The "send again" countdown: kind 0 starts it (the text waits), kind 1 ends it (the text can be
 * tapped); once the sheet's view is gone, nothing.
 */
class SendAgainStateHandler(val owner: LoginFragment2, val kind: Int) : () -> Unit {
    override fun invoke() {
        val tvSendAgain = (owner.binding ?: return).tvSendAgain
        if (kind == 0) {
            tvSendAgain.isEnabled = false
            tvSendAgain.setTextColor(owner.secondaryTextColor)
        } else {
            tvSendAgain.isEnabled = true
            tvSendAgain.setTextColor(owner.istPrimaryColor)
            tvSendAgain.text = owner.getString(AccountStringIds.ac_send_again)
        }
    }
}

/**
 * The login's answer to the sheet: kind 0 after the code, kind 1 after a social login (its loading
 * dialog closes first). Success goes to LoginFlow.callback and closes the sheet; a failure is shown
 * and kept for when the sheet closes.
 */
class ConnectCallback(val owner: LoginFragment2, val kind: Int) : AuthCoreServiceCallback<UserInfo> {
    override fun success(output: UserInfo) {
        if (kind == 1) LoadingDialogHolder.instance?.dismiss()
        owner.callbackSent = true
        LoginFlow.callback?.success(output)
        if (owner.isAdded) owner.dismiss()
    }

    override fun failure(error: ErrorInfo) {
        if (kind == 1) LoadingDialogHolder.instance?.dismiss()
        owner.errorInfo = error
        LoginFragment2.resetVerifyState(owner)
        owner.showMessage(error.message ?: "")
    }
}
