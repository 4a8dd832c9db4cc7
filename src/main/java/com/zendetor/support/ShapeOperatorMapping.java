/*
 * Maps each MergeMode ordinal to a case number from 1 to 5 so switches can branch on fixed
 * numbers; ordinals that are not set stay 0 and fall to a switch's default.
 */
package com.zendetor.support;

// Ordinal lookup table for switches over MergeMode.
public abstract class ShapeOperatorMapping {
    public static final int[] $SwitchMap$com$particle$mpc$MergeMode = new int[MergeMode.values().length];

    static {
        // Each store is guarded separately, so a constant missing at run time raises
        // NoSuchFieldError only for its own entry and the rest are still filled.
        try {
            $SwitchMap$com$particle$mpc$MergeMode[MergeMode.MERGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MergeMode[MergeMode.ADD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MergeMode[MergeMode.SUBTRACT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MergeMode[MergeMode.INTERSECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MergeMode[MergeMode.EXCLUDE_INTERSECTIONS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
