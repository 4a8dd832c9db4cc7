/*
 * Base for numeric values: it always reports the NUMBER type and leaves the integral check and the
 * int, long and boolean conversions to subclasses.
 */
package com.zendetor.support;

public abstract class AbstractNumberValue extends Value {
    private static final long serialVersionUID = 1L;

    @Override
    public final ValueType getType() {
        return ValueType.NUMBER;
    }

    public abstract boolean isIntegral();

    /**
     * Reports false unless a subclass overrides it.
     */
    public boolean isFloatingPoint() {
        return false;
    }

    public abstract int intValue();

    @Override
    public abstract long longValue();

    public abstract boolean booleanValue();
}
