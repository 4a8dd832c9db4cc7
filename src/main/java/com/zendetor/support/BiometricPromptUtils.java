/*
 * Static helpers that pass the confirmation-required and device-credential-allowed flags to a
 * BiometricPrompt.Builder.
 */
package com.zendetor.support;

import android.hardware.biometrics.BiometricPrompt;

public abstract class BiometricPromptUtils {

    public static void setConfirmationRequired(final BiometricPrompt.Builder builder, final boolean required) {
        builder.setConfirmationRequired(required);
    }

    public static void setDeviceCredentialAllowed(final BiometricPrompt.Builder builder, final boolean allowed) {
        builder.setDeviceCredentialAllowed(allowed);
    }
}
