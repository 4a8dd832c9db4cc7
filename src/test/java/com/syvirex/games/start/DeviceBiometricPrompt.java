package com.syvirex.games.start;

import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The device's biometric prompt as Robolectric stands it in (its failures, errors and cancels are
 * ShadowBiometricPrompt's), with what a device does on a match: the result hands back the crypto
 * object that the prompt was given, now unlocked (Robolectric's success carries none).
 */
@Implements(BiometricPrompt.class)
public class DeviceBiometricPrompt extends ShadowBiometricPrompt {
    private static Runnable match;

    @Override
    @Implementation
    protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
            BiometricPrompt.AuthenticationCallback callback) {
        super.authenticate(crypto, cancel, executor, callback);
        match = () -> executor.execute(() -> callback.onAuthenticationSucceeded(ReflectionHelpers.callConstructor(
                BiometricPrompt.AuthenticationResult.class, ClassParameter.from(BiometricPrompt.CryptoObject.class, crypto),
                ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC))));
    }

    /** The user's face matches on the prompt shown. */
    public static void authenticateWithCrypto() {
        match.run();
        match = null;
    }
}
