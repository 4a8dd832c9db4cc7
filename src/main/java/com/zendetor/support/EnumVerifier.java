/*
 * Treats an int as in range exactly when MessageEnum.forNumber returns non-null for it.
 */
package com.zendetor.support;

public final class EnumVerifier implements IntRangeChecker {
    public static final EnumVerifier INSTANCE = new EnumVerifier();

    @Override
    public final boolean isInRange(int i) {
        return MessageEnum.forNumber(i) != null;
    }
}
