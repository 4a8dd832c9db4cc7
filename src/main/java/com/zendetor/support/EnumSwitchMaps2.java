/*
 * Builds two lookup tables, one for IncludeRule and one for ValueShape, that map each constant's
 * ordinal to a fixed case number starting at 1. Code can then branch on these numbers whatever the
 * constants' declared order, so IncludeRule.NON_EMPTY's slot holds 3 regardless of its ordinal.
 * Slots that are never assigned stay 0.
 */
package com.zendetor.support;

public abstract class EnumSwitchMaps2 {
    public static final int[] $SwitchMap$com$particle$mpc$IncludeRule = new int[IncludeRule.values().length];
    public static final int[] $SwitchMap$com$particle$mpc$ValueShape;

    static {
        // Each assignment sits in its own try block, so a constant missing at run time raises
        // NoSuchFieldError and leaves only its own slot at 0 while the rest are still filled.
        try {
            $SwitchMap$com$particle$mpc$IncludeRule[IncludeRule.NON_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$IncludeRule[IncludeRule.NON_ABSENT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$IncludeRule[IncludeRule.NON_EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$IncludeRule[IncludeRule.CUSTOM.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$IncludeRule[IncludeRule.NON_NULL.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$IncludeRule[IncludeRule.USE_DEFAULTS.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        // The ValueShape table is sized from ValueShape.values() and numbers STRING, OBJECT and
        // ARRAY as 1 to 3.
        $SwitchMap$com$particle$mpc$ValueShape = new int[ValueShape.values().length];
        try {
            $SwitchMap$com$particle$mpc$ValueShape[ValueShape.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$ValueShape[ValueShape.OBJECT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$ValueShape[ValueShape.ARRAY.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
    }
}
