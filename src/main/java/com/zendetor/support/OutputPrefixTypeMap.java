/*
 * Builds a lookup from KeyPrefixType ordinal to a case number: TINK 1, CRUNCHY 2, LEGACY 3, RAW 4,
 * with 0 left for any other constant. Each assignment has its own NoSuchFieldError guard, so a
 * missing enum constant skips only its own entry.
 */
package com.zendetor.support;

/**
 * Maps each {@link KeyPrefixType} ordinal to a switch case index.
 */
public abstract class OutputPrefixTypeMap {
    public static final int[] PREFIX_TYPE_CASES = new int[KeyPrefixType.values().length];

    static {
        try {
            PREFIX_TYPE_CASES[KeyPrefixType.TINK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PREFIX_TYPE_CASES[KeyPrefixType.CRUNCHY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PREFIX_TYPE_CASES[KeyPrefixType.LEGACY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PREFIX_TYPE_CASES[KeyPrefixType.RAW.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
