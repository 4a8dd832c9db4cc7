package com.zendetor.mpc

import android.content.Context
import androidx.biometric.BiometricManager
import com.zendetor.support.PrefsHolder
import com.zendetor.support.UserSession

/** Whether this device can pay with a biometric (face) check. */
enum class BiometricStatus {
    READY,
    NONE_ENROLLED,
    UNSUPPORTED
}

object BiometricHelper {
    /** The authenticators face pay accepts (strong, weak and device credential: 15). */
    private const val AUTHENTICATORS = 15

    fun biometricStatus(context: Context): BiometricStatus =
        when (BiometricManager.from(context).canAuthenticate(AUTHENTICATORS)) {
            BiometricManager.BIOMETRIC_SUCCESS -> BiometricStatus.READY
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricStatus.NONE_ENROLLED
            else -> BiometricStatus.UNSUPPORTED
        }
}

/** A value kept for the signed-in user (in the store UserSession writes to), or null. */
fun readSecret(key: String): String? =
    if (UserSession.useAuthCoreStorage) PrefsHolder.getString(key) else UserSession.authCoreStorage.getStringOrNull(key)
