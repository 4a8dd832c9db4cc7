/*
 * Signs and sends the host's pending transaction while the send button shows progress. On success
 * it either finishes the host or, once, shows the payment password view; on failure it stores
 * errorInfo on the host, clears isFinished and shows the error.
 */
package com.zendetor.support

import android.view.View
import com.zendetor.base.data.ErrorInfo
import com.zendetor.mpc.PaymentHost

/**
 * sign and send transaction
 */
class SignSendCoroutine(private val host: PaymentHost, private val paymentToken: String?) {

    suspend fun send() {
        host.binding.signSettingView.isEnabled = true

        val sendContentView = host.binding.sendContentView
        sendContentView.binding.sendButton.isClickable = false
        sendContentView.binding.sendLabel.visibility = View.INVISIBLE
        sendContentView.binding.progressView.visibility = View.VISIBLE
        try {
            // A missing pendingText throws here and is reported through the catch block like any
            // signing error.
            val transaction = host.pendingText!!

            val success = host.signAndSend(transaction, paymentToken)
            if (success) {
                val hasSetPaymentPassword =
                    host.mUserData.securityAccount.hasSetPaymentPassword
                if (host.canEnableFacePay() && hasSetPaymentPassword) {
                    val preferenceStore = PreferenceStore.instance()
                    val isShowBiometric =
                        preferenceStore.prefs.getBoolean("ac_isShowBiometric", false)
                    // The flag is written before it is tested. The payment password view is
                    // therefore offered only on the first success while this preference is unset,
                    // and later successes finish directly.
                    preferenceStore.prefs.edit().putBoolean("ac_isShowBiometric", true).apply()
                    //仅在 ac_isShowBiometric 尚未设置时调用
                    if (!isShowBiometric) {
                        host.showPaymentPasswordView()
                        return
                    }
                }
                host.finishWithResult()

            } else {
                host.isFinished = false
                host.showError(host.errorInfo!!)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            val errorInfo = ErrorInfo(e.message ?: "signed error", 20000)
            host.errorInfo = errorInfo

            host.isFinished = false
            host.showError(errorInfo)
        }
    }
}
