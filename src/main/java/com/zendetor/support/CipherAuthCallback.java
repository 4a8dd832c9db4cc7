/*
 * Connects a biometric prompt to the app's password callback. On success it uses the Cipher
 * unlocked by the prompt to decrypt the Base64 ciphertext given at construction, and passes the
 * UTF-8 plaintext to onPaymentPasswordReady. Prompt errors are either reported as a cancellation
 * or forwarded with their code.
 */
package com.zendetor.support;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import javax.crypto.Cipher;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class CipherAuthCallback extends BiometricPrompt.AuthenticationCallback {

  public final AuthCallback callback;
  public final String cipherText;

  public CipherAuthCallback(PaymentPasswordCallback callback, String cipherText) {
    super();
    this.callback = callback;
    this.cipherText = cipherText;
  }

  @Override
  public final void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
    Intrinsics.checkNotNullParameter(errString, "errString");
    Logger3.error("Biometric Authentication Error: " + errorCode + ", " + errString);
    final AuthCallback $this$apply = this.callback;
    // Codes 13 and 10 are reported as cancellation, not as errors, so the caller can treat them as
    // a plain dismissal.
    if (13 == errorCode || 10 == errorCode) {
      $this$apply.onCancelled();
    } else {
      $this$apply.onAuthenticationError(errorCode, errString);
    }
  }

  @Override
  public final void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
    final AuthCallback $this$apply = this.callback;
    Intrinsics.checkNotNullParameter(result, "result");
    String plainPwd = "";
    try {
      final BiometricPrompt.CryptoObject cryptoObject = result.getCryptoObject();
      final Cipher cipher;
      if (cryptoObject != null) {
        cipher = (Cipher) cryptoObject.getCipher();
      } else {
        cipher = null;
      }
      // A result without a crypto object or cipher throws here and ends up in the catch below as
      // error 101.
      Intrinsics.checkNotNull(cipher);
      final String cipherText = this.cipherText;
      Intrinsics.checkNotNullExpressionValue(cipherText, "$cipherText");
      final byte[] pwd = cipher.doFinal(
          Base64.decode(cipherText, 2)
      );
      Intrinsics.checkNotNull(pwd);
      plainPwd = new String(pwd, Charsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      // plainPwd stays empty after a failure, so the check below skips the ready callback.
      $this$apply.onAuthenticationError(101, e.getMessage());
    }
    // A decryption that yields zero bytes triggers neither callback.
    if ((plainPwd.length() > 0 ? 1 : 0) != 0) {
      $this$apply.onPaymentPasswordReady(plainPwd);
    }
  }

}
