/*
 * Static helpers that each forward a single call to Android keystore, window-insets or
 * insets-animation APIs, with some arguments fixed and others taken from the caller.
 */
package com.zendetor.support;

import android.graphics.Insets;
import android.security.keystore.KeyGenParameterSpec;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class CompatHelper {
    public static void doNothing() {
    }

    /**
     * Uses the fixed arguments timeout 0 and type 2; setUserAuthParams below passes caller-chosen
     * values to the same builder call instead.
     */
    public static void setAuthParamsDefault(KeyGenParameterSpec.Builder builder) {
        builder.setUserAuthenticationParameters(0, 2);
    }

    public static void setUserAuthParams(KeyGenParameterSpec.Builder builder, int timeout, int type) {
        builder.setUserAuthenticationParameters(timeout, type);
    }

    public static void setBarsBehavior(WindowInsetsController windowInsetsController) {
        // The bars behavior is fixed at 2, so callers cannot choose a different behavior through
        // this method.
        windowInsetsController.setSystemBarsBehavior(2);
    }

    /**
     * The builder's returned self-reference is discarded; the change lands on the builder instance
     * passed in.
     */
    public static void setInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    /**
     * Constructs the platform object directly from the two insets, with no checks on the
     * arguments.
     */
    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
