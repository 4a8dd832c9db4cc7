/*
 * Maps each CoercionMode ordinal to a small case number from 1 to 3. An ordinal left at 0 falls
 * through to the default branch of any switch that uses the table.
 */
package com.zendetor.support;

// Ordinal lookup used by switches over CoercionMode.
public abstract class ResultTypeMap
{
    /**
     * Sized to the enum's current constant count, so each ordinal indexes the array.
     */
    public static final int[] $SwitchMap$com$particle$mpc$CoercionMode = new int[CoercionMode.values().length];

    static {
        // If a constant is missing from the CoercionMode loaded at runtime, NoSuchFieldError is
        // swallowed and its slot stays 0.
        try {
            $SwitchMap$com$particle$mpc$CoercionMode[CoercionMode.Fail.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$CoercionMode[CoercionMode.AsNull.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$CoercionMode[CoercionMode.AsEmpty.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
