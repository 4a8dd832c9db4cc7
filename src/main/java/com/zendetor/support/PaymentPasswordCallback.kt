/*
 * Handles the payment password prompt. A biometric decrypt failure clears this user's stored
 * payment password entry and sends them back to the face-pay choice. A ready password starts
 * verification in the host's coroutine scope.
 */
package com.zendetor.support

import com.zendetor.auth.utils.ToastyUtil
import com.zendetor.base.data.ErrorInfo
import com.zendetor.mpc.PaymentHost
import kotlinx.coroutines.launch

/**
 * 支付密码输入回调：验证支付密码后签名发送交易
 */
class PaymentPasswordCallback(val paymentHost: PaymentHost) : AuthCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
        if (errorCode == ErrorInfo.boimetricDecryptFailed.code) {
            val message = when {
                errString == null -> "toast null"
                errString.isEmpty() -> "toast nothing"
                else -> errString
            }
            ToastyUtil.showError(message.toString())
            //解决方案：删除之前生成的 key，然后重新设置生物识别密码(支付密码)
            val uuid = paymentHost.mUserData.uuid
            // The key is built from the user's uuid, so only this user's entry is removed.
            PrefsHolder.sharedPreferences.edit().remove("${uuid}_payment_password_sha256")
                .apply()

            paymentHost.routeFacePayChoice()
        }
    }


    override fun onPaymentPasswordReady(password: String) {
        CoroutineScopes.scopeOf(owner = paymentHost).launch {
            PaymentPasswordVerifier(host = paymentHost, password = password).verify()
        }

        // This is set right after launching, so it is already true while verification is still
        // running.
        paymentHost.isFinished = true
    }

}
