/*
 * Fills the table once, when the class initializes, with one int per MessageMethod constant, so a
 * switch can branch on the entry at a constant's ordinal. Constants given no entry keep 0, which
 * matches none of the labels 1 to 7.
 */
package com.zendetor.support;

// Maps MessageMethod ordinals to the case labels of a switch over that enum.
public abstract class GeneratedMessageSwitchMap {
    /**
     * Sized from values(), so every ordinal is a valid index; for example, the slot at
     * GET_PARSER's ordinal ends up holding 5.
     */
    public static final int[] $SwitchMap$com$particle$mpc$MessageMethod = new int[MessageMethod.values().length];

    static {
        // Each assignment has its own try, so if a constant is absent from the MessageEnum on the
        // runtime classpath, the NoSuchFieldError leaves only that slot at 0 and the remaining
        // slots are still filled.
        try {
            $SwitchMap$com$particle$mpc$MessageMethod[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$particle$mpc$MessageMethod[MessageMethod.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$particle$mpc$MessageMethod[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$particle$mpc$MessageMethod[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$particle$mpc$MessageMethod[MessageMethod.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$particle$mpc$MessageMethod[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$particle$mpc$MessageMethod[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
