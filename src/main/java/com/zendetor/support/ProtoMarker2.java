/*
 * Builds a lookup table in a static initializer that runs once, when the class is first loaded. A
 * switch can then branch on a small fixed case number instead of on the enum's ordinal directly.
 * Lookups index the array by ordinal().
 */
package com.zendetor.support;

// Maps MessageOperation constants to the case indexes used by switch statements over them.
public abstract class ProtoMarker2 {
    /**
     * Sized to the enum's constant count, so every ordinal has a slot. Slots never assigned stay
     * 0.
     */
    public static final int[] $SwitchMap$com$particle$mpc$MessageOperation = new int[MessageOperation.values().length];

    static {
        // If a constant is missing at runtime, NoSuchFieldError is swallowed. That slot keeps 0,
        // so a switch reaches its default case.
        try {
            $SwitchMap$com$particle$mpc$MessageOperation[MessageOperation.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MessageOperation[MessageOperation.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MessageOperation[MessageOperation.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MessageOperation[MessageOperation.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MessageOperation[MessageOperation.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MessageOperation[MessageOperation.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MessageOperation[MessageOperation.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
