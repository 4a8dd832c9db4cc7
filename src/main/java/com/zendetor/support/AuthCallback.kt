package com.zendetor.support

/**
 * What the face-pay prompt reports: the payment password unsealed (onPaymentPasswordReady), a cancel
 * or an error of the prompt or the unsealing, or for the prompt that seals it (BiometricHelper.authenticate)
 * the password kept (onPaymentToken) or a failure. Each does nothing unless a callback takes it up.
 */
abstract class AuthCallback {
    open fun onPaymentPasswordReady(password: String) {}

    open fun onCancelled() {}

    open fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {}

    open fun onPaymentToken(data: String) {}

    open fun onFailed(errorCode: Int, errorMsg: CharSequence?) {}

    open fun resetPasswordInput() {}
}
