/*
 * Verifies the payment password with AuthCore and, on success, starts signing and sending the
 * pending transaction in a new coroutine of the host's scope; server and other errors go to
 * separate host handlers.
 */
package com.zendetor.support

import com.zendetor.auth.AuthCore
import com.zendetor.mpc.data.ServerException
import com.zendetor.mpc.PaymentHost
import kotlinx.coroutines.launch

/**
 * 验证支付密码
 */
class PaymentPasswordVerifier(private val host: PaymentHost, private val password: String) {
    /**
     * verifyPaymentPassword
     */
    suspend fun verify() {
        try {
            host.showSendingState()
            val paymentToken = AuthCore.verifyPaymentPassword(password, needHash = false)
            Logger3.log("verifyPaymentPassword", "paymentToken：***")

            // send runs in its own coroutine, so its failures never reach the catch blocks below;
            // those only see errors from showing the state and verifying the password.
            CoroutineScopes.scopeOf(owner = host).launch {
                SignSendCoroutine(host, paymentToken = paymentToken).send()
            }
        } catch (e: ServerException) {
            e.printStackTrace()
            host.handleServerException(e)
        } catch (e: Exception) {
            e.printStackTrace()
            host.showException(e)
        }
    }

}
