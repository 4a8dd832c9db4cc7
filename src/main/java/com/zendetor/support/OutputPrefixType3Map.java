/*
 * Builds a table indexed by OutputPrefixKind ordinal that gives TINK 1, CRUNCHY 2, LEGACY 3 and
 * RAW 4 as switch case numbers, leaving any other constant at 0.
 */
package com.zendetor.support;

public abstract class OutputPrefixType3Map {
    public static final int[] $SwitchMap$com$particle$mpc$OutputPrefixKind = new int[OutputPrefixKind.values().length];

    static {
        // Each assignment is caught separately, so a constant missing at runtime skips only its
        // own entry instead of failing class initialization.
        try {
            $SwitchMap$com$particle$mpc$OutputPrefixKind[OutputPrefixKind.TINK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$OutputPrefixKind[OutputPrefixKind.CRUNCHY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$OutputPrefixKind[OutputPrefixKind.LEGACY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$OutputPrefixKind[OutputPrefixKind.RAW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
