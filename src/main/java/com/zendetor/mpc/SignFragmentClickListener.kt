/*
 * Handles clicks for the payment signing page, with one listener class serving several buttons
 * chosen by clickType. Type 0 finishes the page. Type 1 either decrypts the stored payment
 * password behind a biometric prompt or sends the request directly. Types 2 and 4 open account and
 * security settings. Type 3 starts biometric enrollment or passes the entered payment password to
 * BiometricHelper.authenticate, and any other type resets the password input and switches the page
 * to its loading send state. All state is read from and written to the PaymentHost.
 */
package com.zendetor.mpc

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Base64
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.core.os.ExecutorCompat
import com.zendetor.auth.AuthCore
import com.zendetor.base.data.ErrorInfo
import com.zendetor.support.AccountStringIds
import com.zendetor.support.CipherAuthCallback
import com.zendetor.support.CoroutineScopes
import com.zendetor.support.PayAction
import com.zendetor.support.PaymentPasswordCallback
import com.zendetor.support.PaymentPasswordCallback2
import com.zendetor.support.SignPageBinding
import com.zendetor.support.SignSendCoroutine
import kotlinx.coroutines.launch
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

internal class SignFragmentClickListener(
    private val fragment: PaymentHost,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                fragment.finishWithResult()
            }

            1 -> {
                val userData = fragment.mUserData
                // With hasSetFacePay the password comes from biometric decryption; otherwise the
                // request is sent without one.
                if (userData.hasSetFacePay()) {
                    fragment.errorInfo = null
                    val activity = fragment.requireActivity()
                    val uuid = fragment.mUserData.uuid
                    val callback = PaymentPasswordCallback(fragment)
                    try {
                        // The secret is stored per user, keyed by the uuid plus a fixed suffix.
                        val encodedSecret = readSecret(uuid + "_payment_password_sha256")
                        val decoded = Base64.decode(encodedSecret, Base64.NO_WRAP)
                        // The stored value is the 12-byte GCM IV followed by the ciphertext
                        val iv = ByteArray(12)
                        // For example, 44 decoded bytes give a 12-byte IV and 32 bytes of
                        // ciphertext. Fewer than 12 bytes give a negative size, which throws and
                        // reaches the catch below.
                        val ciphertext = ByteArray(decoded.size - iv.size)
                        System.arraycopy(decoded, 0, iv, 0, iv.size)
                        System.arraycopy(decoded, iv.size, ciphertext, 0, ciphertext.size)
                        // The ciphertext goes on to CipherAuthCallback as Base64, together with
                        // the password callback.
                        val encoded = Base64.encodeToString(ciphertext, Base64.NO_WRAP)
                        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                        val key = BiometricHelper.getKey(false)
                        // The IV must be the one stored with the ciphertext, and the tag length is
                        // 128 bits.
                        val spec = GCMParameterSpec(128, iv)
                        cipher.init(Cipher.DECRYPT_MODE, key, spec)
                        val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
                            setTitle(activity.getString(AccountStringIds.ac_auth_pay_title))
                            setSubtitle(activity.getString(AccountStringIds.ac_auth_pay_subtitle))
                            setAllowedAuthenticators(15)
                            // Device credentials stay off, so the negative button can offer the
                            // payment password instead.
                            setDeviceCredentialAllowed(false)
                            setNegativeButtonText(
                                activity.getString(AccountStringIds.ac_auth_use_payment_password))
                        }.build()
                        // mainExecutor exists from API 28; on older versions a Handler on the main
                        // looper keeps prompt callbacks on the main thread.
                        val executor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            activity.mainExecutor
                        } else {
                            val looper = activity.mainLooper
                            val handler = Handler(looper)
                            ExecutorCompat.create(handler)
                        }
                        val authCallback = CipherAuthCallback(callback, encoded)
                        val helper = BiometricPrompt(activity, executor, authCallback)
                        // The CryptoObject ties the initialized cipher to this prompt.
                        helper.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
                    } catch (e: Exception) {
                        callback.onAuthenticationError(
                            ErrorInfo.boimetricDecryptFailed.code,
                            ErrorInfo.boimetricDecryptFailed.message
                        )
                    }
                } else {
                    // launch returns at once, so the page is marked finished before the send
                    // completes.
                    CoroutineScopes.scopeOf(fragment).launch { SignSendCoroutine(fragment, null).send() }
                    fragment.isFinished = true
                }
            }

            2 -> {
                val context = fragment.requireContext()
                AuthCore.openAccountAndSecurity(context)
            }

            3 -> {
                val context = fragment.requireContext()
                val biometricStatus = BiometricHelper.biometricStatus(context)
                // With no biometrics enrolled, the user is sent to enroll instead.
                if (biometricStatus == BiometricStatus.NONE_ENROLLED) {
                    val context = fragment.requireContext()
                    // ACTION_BIOMETRIC_ENROLL needs API 30, and older devices get the general
                    // settings screen.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val enrollIntent = Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                            putExtra(
                                Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                                15
                            )
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }

                        context.startActivity(enrollIntent)
                    } else {
                        val settingsIntent = Intent(Settings.ACTION_SETTINGS).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }

                        context.startActivity(settingsIntent)
                    }
                } else {
                    val context1 = fragment.requireContext()
                    // Any status other than READY ends the click without action.
                    if (BiometricHelper.biometricStatus(context1) != BiometricStatus.READY) {
                        return
                    }

                    val activity = fragment.requireActivity()
                    val uuid = fragment.mUserData.uuid
                    // paymentPassword must be set before this button is used, or this throws.
                    val message = fragment.paymentPassword!!
                    BiometricHelper.authenticate(
                        activity,
                        uuid,
                        message,
                        PaymentPasswordCallback2(fragment, 1)
                    )
                }
            }

            4 -> {
                val context = fragment.requireContext()
                AuthCore.openAccountAndSecurity(context)
            }

            else -> {
                val layout = (fragment.binding as SignPageBinding).sendContentView.binding.passwordInput
                // The digits are cleared before refreshItemVisibility so that the shown input
                // matches the empty list.
                layout.enteredDigits.clear()
                layout.refreshItemVisibility()
                layout.enteredDigits.joinToString("")
                val state = fragment.binding as SignPageBinding
                val binding = state.sendContentView.binding
                binding.actionButton.visibility = View.INVISIBLE
                // The state is set to Send before updatePayModeView is called.
                fragment.state = PayAction.Send
                val binding1 = (fragment.binding as SignPageBinding)
                val binding2 = binding1.signSettingView
                binding2.updatePayModeView()
                val binding3 = (fragment.binding as SignPageBinding)
                val sendContentView = binding3.sendContentView
                val binding4 = sendContentView.binding
                val loadingAnimation = binding4.loadingView
                val contentView = binding4.contentView
                // The loading view replaces the content while the send is in progress.
                loadingAnimation.visibility = View.VISIBLE
                contentView.visibility = View.GONE
            }
        }
    }
}
