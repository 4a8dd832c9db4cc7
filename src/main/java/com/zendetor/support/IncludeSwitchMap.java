/*
 * Lookup table from InclusionRule ordinals to case numbers 1 to 6, filled once when the class is
 * initialised. Indexing by ordinal keeps the mapping valid if constants are reordered.
 */
package com.zendetor.support;

public abstract class IncludeSwitchMap {
    /**
     * Sized to the enum's current constant count; a slot stays 0 when its constant is absent.
     */
    public static final int[] $SwitchMap$com$particle$mpc$InclusionRule = new int[InclusionRule.values().length];

    static {
        // Each assignment is guarded separately, so a missing constant (NoSuchFieldError) skips
        // only its own slot and does not abort the rest of the table.
        try {
            $SwitchMap$com$particle$mpc$InclusionRule[InclusionRule.NON_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$particle$mpc$InclusionRule[InclusionRule.NON_ABSENT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$particle$mpc$InclusionRule[InclusionRule.NON_EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$particle$mpc$InclusionRule[InclusionRule.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$particle$mpc$InclusionRule[InclusionRule.NON_NULL.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$particle$mpc$InclusionRule[InclusionRule.ALWAYS.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
    }
}
