package com.zendetor.mpc

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.zendetor.support.AccountStringIds
import com.zendetor.support.AuthCallback
import com.zendetor.support.PrefsHolder
import com.zendetor.support.UserSession
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/** Whether this device can pay with a biometric (face) check. */
enum class BiometricStatus {
    READY,
    NONE_ENROLLED,
    UNSUPPORTED
}

object BiometricHelper {
    /** The authenticators face pay accepts (strong, weak and device credential: 15). */
    private const val AUTHENTICATORS = 15
    private const val KEY_ALIAS = "particle_face_pay"

    fun biometricStatus(context: Context): BiometricStatus =
        when (BiometricManager.from(context).canAuthenticate(AUTHENTICATORS)) {
            BiometricManager.BIOMETRIC_SUCCESS -> BiometricStatus.READY
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricStatus.NONE_ENROLLED
            else -> BiometricStatus.UNSUPPORTED
        }

    /**
     * The AES-GCM key of the keystore that seals the payment password, usable only after a
     * biometric check; a new one when [create], else the one kept.
     */
    fun getKey(create: Boolean): SecretKey {
        if (create) {
            val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            generator.init(
                KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setUserAuthenticationRequired(true)
                    .build()
            )
            return generator.generateKey()
        }
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        return keyStore.getKey(KEY_ALIAS, null) as SecretKey
    }

    /**
     * Face pay's setup: once the biometric prompt unlocks a new key, [password] is kept sealed
     * under it for the user (its 12-byte IV, then the ciphertext, Base64), what
     * UserData.hasSetFacePay reads; the callback hears onPaymentToken, or onFailed.
     */
    fun authenticate(activity: FragmentActivity, uuid: String, password: String, callback: AuthCallback) {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, getKey(true))
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(AccountStringIds.ac_auth_pay_title))
            .setSubtitle(activity.getString(AccountStringIds.ac_auth_pay_subtitle))
            .setAllowedAuthenticators(AUTHENTICATORS)
            .setNegativeButtonText(activity.getString(AccountStringIds.ac_auth_use_payment_password))
            .build()
        BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                val unlocked = result.cryptoObject!!.cipher!!
                val sealed = unlocked.iv + unlocked.doFinal(password.toByteArray())
                PrefsHolder.sharedPreferences.edit()
                    .putString("${uuid}_payment_password_sha256", Base64.encodeToString(sealed, Base64.NO_WRAP)).apply()
                callback.onPaymentToken(password)
            }

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) =
                callback.onFailed(errorCode, errString)
        }).authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
    }
}

/** A value kept for the signed-in user (in the store UserSession writes to), or null. */
fun readSecret(key: String): String? =
    if (UserSession.useAuthCoreStorage) PrefsHolder.getString(key) else UserSession.authCoreStorage.getStringOrNull(key)
