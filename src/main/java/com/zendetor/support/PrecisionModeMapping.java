/*
 * Fills an array indexed by PrecisionMode ordinal with 1, 2 or 3 when the class loads; any ordinal
 * left unassigned stays 0.
 */
package com.zendetor.support;

// Maps PrecisionMode ordinals to switch case indexes.
public abstract class PrecisionModeMapping {
    public static final int[] $SwitchMap$com$particle$mpc$PrecisionMode;

    static {
        int[] cases = new int[PrecisionMode.values().length];
        // If a constant is missing at run time, its NoSuchFieldError is swallowed and that slot
        // stays 0.
        try {
            cases[PrecisionMode.EXACT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[PrecisionMode.INEXACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[PrecisionMode.AUTOMATIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$particle$mpc$PrecisionMode = cases;
    }
}
