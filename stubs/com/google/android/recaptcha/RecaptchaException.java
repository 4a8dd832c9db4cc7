// Stand-in for the reCAPTCHA client's error (see Recaptcha).
package com.google.android.recaptcha;

public final class RecaptchaException extends Exception {
    public RecaptchaException(String message) {
        super(message);
    }
}
