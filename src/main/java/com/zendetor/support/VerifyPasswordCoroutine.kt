/*
 * Verifies the host's payment password with AuthCore and, if that passes, starts biometric
 * authentication for the current user with the same password. Server errors and other failures are
 * reported through the host.
 */
package com.zendetor.support

import com.zendetor.auth.AuthCore
import com.zendetor.mpc.BiometricHelper
import com.zendetor.mpc.PaymentHost
import com.zendetor.mpc.data.ServerException

suspend fun verifyPasswordCoroutine(fragment: PaymentHost) {
    try {
        fragment.showSendingState()
        val pendingText = fragment.paymentPassword
        // A null password throws IllegalArgumentException, which is shown through showException.
        requireNotNull(pendingText)
        val password = pendingText
        AuthCore.verifyPaymentPassword(password, false)
        val activity = fragment.requireActivity()
        val userId = fragment.mUserData.uuid
        val pendingPassword = fragment.paymentPassword
        requireNotNull(pendingPassword)
        BiometricHelper.authenticate(activity, userId, pendingPassword, PaymentPasswordCallback2(fragment, 0))
    } catch (e: ServerException) {
        e.printStackTrace()
        fragment.handleServerException(e)
    } catch (e: Exception) {
        e.printStackTrace()
        fragment.showException(e)
    }
}
