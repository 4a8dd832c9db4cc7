/*
 * Builds a lookup table from InclusionType ordinals to the case numbers 1 through 5 used when
 * switching over inclusion types.
 */
package com.zendetor.support;

/**
 * TypeInclusionMap
 * 类型包含映射
 */
public abstract class TypeInclusionMap {

    // Switch case index for each InclusionType constant
    public static final int[] $SwitchMap$com$particle$mpc$InclusionType = new int[InclusionType.values().length];

    static {
        // Each assignment is guarded separately, so a constant missing at run time raises a
        // NoSuchFieldError that is swallowed. That slot stays 0, which matches no case, and the
        // other slots still fill in.
        try {
            $SwitchMap$com$particle$mpc$InclusionType[InclusionType.PARENT_PROPERTY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$particle$mpc$InclusionType[InclusionType.PAYLOAD_PROPERTY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$particle$mpc$InclusionType[InclusionType.METADATA_PROPERTY.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$particle$mpc$InclusionType[InclusionType.WRAPPER_OBJECT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$particle$mpc$InclusionType[InclusionType.WRAPPER_ARRAY.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
    }
}
