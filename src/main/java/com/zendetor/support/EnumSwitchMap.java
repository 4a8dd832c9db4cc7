/*
 * Builds two lookup tables that turn an enum constant's ordinal into a fixed case number starting
 * at 1. Code that switches on these numbers stays correct even if the enums' declaration order
 * changes. Slots left at 0 stand for constants that got no number.
 */
package com.zendetor.support;

public abstract class EnumSwitchMap {
    /**
     * Sized from MaskMode.values(), so it has exactly one slot per constant, and every slot starts
     * at 0.
     */
    public static final int[] $SwitchMap$com$particle$mpc$MaskMode = new int[MaskMode.values().length];
    public static final int[] $SwitchMap$com$particle$mpc$LayerType;

    static {
        // If a named constant is absent from the enum at runtime, the NoSuchFieldError is
        // swallowed. Its slot stays 0 and the remaining entries are still filled.
        try {
            $SwitchMap$com$particle$mpc$MaskMode[MaskMode.MASK_MODE_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$MaskMode[MaskMode.MASK_MODE_SUBTRACT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$MaskMode[MaskMode.MASK_MODE_INTERSECT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$MaskMode[MaskMode.MASK_MODE_ADD.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        // Allocated here rather than at its declaration, so the LayerType table is built after the
        // MaskMode entries within the same static initializer.
        $SwitchMap$com$particle$mpc$LayerType = new int[LayerType.values().length];
        try {
            $SwitchMap$com$particle$mpc$LayerType[LayerType.SHAPE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$LayerType[LayerType.PRE_COMP.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$LayerType[LayerType.SOLID.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$LayerType[LayerType.IMAGE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$LayerType[LayerType.NULL.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$LayerType[LayerType.TEXT.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$LayerType[LayerType.UNKNOWN.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
    }
}
