/*
 * A ValueSource whose getValue ignores its FrameInfo and returns the stored Sentinel.INSTANCE.
 * Equality compares the stored values through EqualityUtils.areEqual, and hashCode uses the same
 * value so the two stay consistent.
 */
package com.zendetor.support;

public final class ConstantValue implements ValueSource {

    public final Sentinel value = Sentinel.INSTANCE;

    @Override
    public final Object getValue(FrameInfo noInfo) {
        return this.value;
    }

    @Override
    public final boolean equals(Object other) {
        boolean areIntrinsicValuesEqual = true;
        if ( this == other) {
            return areIntrinsicValuesEqual;
        } else {
            if (other instanceof ConstantValue) {
               Sentinel otherVal = ((ConstantValue) other).value;
               if (EqualityUtils.areEqual(this.value, otherVal)) {
                   return areIntrinsicValuesEqual;
               }
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
