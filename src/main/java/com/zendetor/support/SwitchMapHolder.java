/*
 * Builds a table that maps each LengthUnit constant's ordinal to a fixed case number, from 1 for
 * px to 9 for percent.
 */
package com.zendetor.support;

public abstract class SwitchMapHolder {
    /**
     * Sized to the number of constants, so every ordinal has a slot. A slot whose constant is not
     * assigned below stays 0.
     */
    public static final int[] $SwitchMap$com$particle$mpc$LengthUnit = new int[LengthUnit.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing at run time leaves only its
        // slot at 0 and the other entries are still filled. For example, if em were absent, px
        // would still map to 1 and ex to 3.
        try {
            $SwitchMap$com$particle$mpc$LengthUnit[LengthUnit.px.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$LengthUnit[LengthUnit.em.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$LengthUnit[LengthUnit.ex.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$LengthUnit[LengthUnit.in.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$LengthUnit[LengthUnit.cm.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$LengthUnit[LengthUnit.mm.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$LengthUnit[LengthUnit.pt.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$LengthUnit[LengthUnit.pc.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$LengthUnit[LengthUnit.percent.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
