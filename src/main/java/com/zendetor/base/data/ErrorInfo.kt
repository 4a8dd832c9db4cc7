/*
 * Defines the error type that callbacks receive and the fixed errors shared across the SDK.
 */
package com.zendetor.base.data

import androidx.annotation.Keep

/**
 * An error handed to callbacks: the message first, then the code.
 */
@Keep
data class ErrorInfo(val message: String?, val code: Int) {
    /**
     * JvmField makes each a static field for Java callers; data-class equality compares message
     * and code, so ErrorInfo("User cancelled", 4001) equals userCancelError.
     */
    companion object {
        @JvmField
        val userCancelError = ErrorInfo("User cancelled", 4001)
        @JvmField
        val userNotConnectedError = ErrorInfo("User not connected", 8005)
        @JvmField
        val emailInvalidError = ErrorInfo("Email is invalid", 10002)
        @JvmField
        val phoneInvalidError = ErrorInfo("Phone number is invalid", 10003)
        @JvmField
        val masterPasswordRestoreError = ErrorInfo("Master password restore failed", 10004)
        @JvmField
        val boimetricDecryptFailed = ErrorInfo("Biometric decrypt failed", 10006)
    }
}
