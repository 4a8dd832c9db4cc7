/*
 * Builds a lookup array that maps each MessageMethod constant's ordinal to a case number from 1 to
 * 7, so a switch can branch on that number. Each entry is filled in its own try block that catches
 * NoSuchFieldError. A constant missing at run time therefore leaves its slot at 0 instead of
 * failing class initialization, and the remaining entries are still filled.
 */
package com.zendetor.support;

public abstract class MessageTypeSwitchMap {
    /**
     * Sized by the number of enum constants present at run time, so every ordinal is a valid
     * index.
     */
    public static final int[] $SwitchMap$com$particle$mpc$MessageMethod = new int[MessageMethod.values().length];

    static {
        try {
            $SwitchMap$com$particle$mpc$MessageMethod[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MessageMethod[MessageMethod.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MessageMethod[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MessageMethod[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MessageMethod[MessageMethod.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MessageMethod[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MessageMethod[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
