/*
 * Singleton check that accepts a number only when NumberedEnum.forNumber finds a constant for it.
 */
package com.zendetor.support;

public final class ResponseValidator implements IntRangeChecker {
    public static final ResponseValidator INSTANCE = new ResponseValidator();

    @Override
    public final boolean isInRange(final int n) {
        return NumberedEnum.forNumber(n) != null;
    }
}
