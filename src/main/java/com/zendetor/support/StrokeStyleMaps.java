/*
 * Fills two tables indexed by enum ordinal, mapping the BEVEL, MITER and ROUND joins and the BUTT,
 * ROUND and UNKNOWN caps to case numbers 1 to 3 in that order.
 */
package com.zendetor.support;

// Ordinal lookup tables for switches over the stroke join and cap enums.
public abstract class StrokeStyleMaps {
    /**
     * Sized from the enum's values at class load, so every ordinal has a slot; ordinals with no
     * entry keep 0.
     */
    public static final int[] $SwitchMap$com$particle$mpc$StrokeJoinType = new int[StrokeJoinType.values().length];
    public static final int[] $SwitchMap$com$particle$mpc$StrokeCapType;

    static {
        // NoSuchFieldError is caught per entry, so a constant missing from the enum at run time
        // leaves only that slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$particle$mpc$StrokeJoinType[StrokeJoinType.BEVEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$particle$mpc$StrokeJoinType[StrokeJoinType.MITER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$particle$mpc$StrokeJoinType[StrokeJoinType.ROUND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$particle$mpc$StrokeCapType = new int[StrokeCapType.values().length];
        try {
            $SwitchMap$com$particle$mpc$StrokeCapType[StrokeCapType.BUTT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$particle$mpc$StrokeCapType[StrokeCapType.ROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$particle$mpc$StrokeCapType[StrokeCapType.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
