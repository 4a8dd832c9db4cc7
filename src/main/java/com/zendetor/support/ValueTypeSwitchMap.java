/*
 * Maps each ValueType ordinal to a case number from 1 to 3 for switch statements; constants not
 * listed keep 0.
 */
package com.zendetor.support;

public abstract class ValueTypeSwitchMap {
    public static final int[] $SwitchMap$com$particle$mpc$ValueType = new int[ValueType.values().length];

    static {
        // Each assignment is guarded so a missing constant leaves its entry 0 instead of failing
        // class initialization.
        try {
            $SwitchMap$com$particle$mpc$ValueType[ValueType.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$ValueType[ValueType.NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$ValueType[ValueType.NUMBER_INT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
