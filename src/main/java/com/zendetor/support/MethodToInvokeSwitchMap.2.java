package com.zendetor.support;

/**
 * Switch indices for the {@link MethodToInvoke} constants; constants missing at runtime are skipped.
 */
public abstract class MethodToInvokeSwitchMap {
    /**
     * Indexed by ordinal. Slots never assigned stay 0, which matches no case, so a switch over
     * this array falls to its default.
     */
    public static final int[] $SwitchMap$com$particle$mpc$MethodToInvoke = new int[MethodToInvoke.values().length];

    static {
        // Each constant is guarded separately. One constant missing at runtime leaves only its own
        // slot at 0, and the others still get 1 to 7.
        try {
            $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
