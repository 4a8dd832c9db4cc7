/*
 * Holds a table indexed by JsonTokenKind ordinal that gives the string, integer, float, true and
 * false kinds the labels 1 to 5; every other kind stays 0.
 */
package com.zendetor.mpc;

public abstract class JsonTokenSwitchMap {
    // maps token ordinals to switch case labels
    public static final int[] $SwitchMap$com$particle$mpc$JsonTokenKind = new int[JsonTokenKind.values().length];

    static {
        // Each store is guarded on its own, so a constant that is absent at run time leaves its
        // slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$particle$mpc$JsonTokenKind[JsonTokenKind.VALUE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$JsonTokenKind[JsonTokenKind.VALUE_NUMBER_INT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$JsonTokenKind[JsonTokenKind.VALUE_NUMBER_FLOAT.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$JsonTokenKind[JsonTokenKind.VALUE_TRUE.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$particle$mpc$JsonTokenKind[JsonTokenKind.VALUE_FALSE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
    }
}
