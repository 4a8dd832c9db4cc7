/*
 * Maps each TokenType ordinal to a case number from 1 to 6, in the order arrays, objects, strings,
 * numbers, booleans, null. A switch on a token reads its case from this table instead of the raw
 * ordinal.
 */
package com.zendetor.support;

// Ordinal lookup used by switches over TokenType.
public abstract class TokenTypeMap
{
    /**
     * One slot per TokenType constant; unassigned slots stay 0.
     */
    public static final int[] $SwitchMap$com$particle$mpc$TokenType = new int[TokenType.values().length];

    static {
        // Each assignment is guarded on its own, so a constant absent at runtime leaves only its
        // slot at 0 and does not stop the rest of the table from filling.
        try {
            $SwitchMap$com$particle$mpc$TokenType[TokenType.BEGIN_ARRAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$TokenType[TokenType.BEGIN_OBJECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$TokenType[TokenType.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$TokenType[TokenType.NUMBER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$TokenType[TokenType.BOOLEAN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$particle$mpc$TokenType[TokenType.NULL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
