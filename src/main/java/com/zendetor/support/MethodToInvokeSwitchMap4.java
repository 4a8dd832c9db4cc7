/*
 * Lookup table from MethodToInvoke ordinals to case numbers 1 to 7, filled once when the class is
 * initialised. A switch on a constant reads its slot here, so the cases keep working if the enum's
 * constants are reordered.
 */
package com.zendetor.support;

public abstract class MethodToInvokeSwitchMap4 {
    /**
     * Sized by the enum's constant count when first loaded; unassigned slots stay 0 and match no
     * case.
     */
    public static final int[] $SwitchMap$com$particle$mpc$MethodToInvoke = new int[MethodToInvoke.values().length];

    static {
        // Each slot has its own NoSuchFieldError guard, so one missing constant leaves just that
        // slot at 0 while the rest are still filled.
        try {
            $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$particle$mpc$MethodToInvoke[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
    }
}
