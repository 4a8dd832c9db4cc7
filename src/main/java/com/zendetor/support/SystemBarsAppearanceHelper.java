/*
 * Static helpers that set or clear light status bar and light navigation bar appearance. Each
 * passes an appearance and a mask to setSystemBarsAppearance, and only bits inside the mask
 * change.
 */
package com.zendetor.support;

import android.view.WindowInsetsController;

// Appearance flags: 8 = light status bars, 16 = light navigation bars.
public abstract class SystemBarsAppearanceHelper {
    public static void clearSystemBarsAppearance(WindowInsetsController candidate) {
        candidate.setSystemBarsAppearance(0, 0);
    }

    public static void setLightStatusBars(WindowInsetsController candidate) {
        candidate.setSystemBarsAppearance(8, 8);
    }

    public static void setLightNavigationBars(WindowInsetsController candidate) {
        candidate.setSystemBarsAppearance(16, 16);
    }

    public static void clearLightStatusBars(WindowInsetsController candidate) {
        // Value 0 with mask 8 clears only the light-status bit and leaves the navigation bit as it
        // is.
        candidate.setSystemBarsAppearance(0, 8);
    }

    public static void clearLightNavigationBars(WindowInsetsController candidate) {
        candidate.setSystemBarsAppearance(0, 16);
    }
}
