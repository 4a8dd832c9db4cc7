/*
 * Holds two lookup tables, one per enum, indexed by constant ordinal and giving TINK 1, LEGACY 2,
 * RAW 3 and CRUNCHY 4, so code can switch on these fixed numbers rather than on ordinals. Each
 * table is sized to its enum's constant count when the class loads. Each entry is set in its own
 * try block, so a constant absent at run time throws NoSuchFieldError, which is caught and leaves
 * only that slot at 0.
 */
package com.zendetor.support;

public abstract class EncryptionTypeSwitchMap
{
    public static final int[] $SwitchMap$com$particle$mpc$OutputPrefix = new int[OutputPrefix.values().length];
    public static final int[] $SwitchMap$com$particle$mpc$KeyOutputPrefix;

    static {
        try {
            $SwitchMap$com$particle$mpc$OutputPrefix[OutputPrefix.TINK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$OutputPrefix[OutputPrefix.LEGACY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$OutputPrefix[OutputPrefix.RAW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$OutputPrefix[OutputPrefix.CRUNCHY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$particle$mpc$KeyOutputPrefix = new int[KeyOutputPrefix.values().length];
        try {
            $SwitchMap$com$particle$mpc$KeyOutputPrefix[KeyOutputPrefix.TINK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$KeyOutputPrefix[KeyOutputPrefix.LEGACY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$KeyOutputPrefix[KeyOutputPrefix.RAW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$KeyOutputPrefix[KeyOutputPrefix.CRUNCHY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
