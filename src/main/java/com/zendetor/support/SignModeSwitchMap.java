/*
 * Maps each AccelerationMode ordinal to a case number from 1 to 3 for switch statements; a
 * constant missing at run time raises NoSuchFieldError, which is skipped, and its slot stays 0.
 */
package com.zendetor.support;

public abstract class SignModeSwitchMap {
    public static final int[] $SwitchMap$com$particle$mpc$AccelerationMode = new int[AccelerationMode.values().length];

    static {
        try {
            $SwitchMap$com$particle$mpc$AccelerationMode[AccelerationMode.HARDWARE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$AccelerationMode[AccelerationMode.SOFTWARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$AccelerationMode[AccelerationMode.AUTOMATIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
