/*
 * Builds a lookup table from ContentGravity ordinals to the numbers 1, 2 and 3 for START, END and
 * CENTER, so switch statements can branch on fixed numbers. The array is sized from the runtime
 * enum, and any slot without an entry keeps the default 0.
 */
package com.zendetor.support;

public abstract class GravitySwitchMap {
    public static final int[] $SwitchMap$com$particle$mpc$ContentGravity = new int[ContentGravity.values().length];

    // Constants missing at runtime are skipped.
    static {
        try {
            $SwitchMap$com$particle$mpc$ContentGravity[ContentGravity.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$particle$mpc$ContentGravity[ContentGravity.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$particle$mpc$ContentGravity[ContentGravity.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
