/*
 * Maps each FieldType ordinal to a case number: TEXT to 1, BYTE to 2 and NUMERIC to 3, with every
 * other slot left at 0.
 */
package com.zendetor.support;

public abstract class FieldTypeSwitchMap {
    public static final int[] $SwitchMap$com$particle$mpc$FieldType = new int[FieldType.values().length];

    static {
        // Each entry is guarded, so a constant missing at run time leaves its slot at 0 instead of
        // failing class initialisation.
        try {
            $SwitchMap$com$particle$mpc$FieldType[FieldType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$FieldType[FieldType.BYTE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$particle$mpc$FieldType[FieldType.NUMERIC.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
    }
}
