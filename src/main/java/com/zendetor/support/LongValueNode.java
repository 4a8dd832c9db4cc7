/*
 * An immutable JSON integer node holding a long, with conversions to other numeric types,
 * equality, hashing and text.
 */
package com.zendetor.support;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class LongValueNode extends AbstractNumberValue {
    public final long value;

    public LongValueNode(long value) {
        this.value = value;
    }

    @Override
    public final void serialize(final DescriptorHolder g, final SerializerProvider serializers) {
        g.writeNumber(this.value);
    }

    @Override
    public final BigDecimal decimalValue() {
        return BigDecimal.valueOf(this.value);
    }

    @Override
    public final double doubleValue() {
        return (double) this.value;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (o instanceof LongValueNode) {
            // Only another LongValueNode can be equal; other number nodes holding the same value
            // are not.
            return ((LongValueNode)o).value == this.value;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XORs the low and high 32 bits, so 1L << 32 hashes to 0 ^ 1 = 1.
        return (int)this.value ^ (int)(this.value >> 32);
    }

    @Override
    public final Number numberValue() {
        return this.value;
    }

    @Override
    public final int intValue() {
        // Casting keeps only the low 32 bits, so 4294967297L becomes 1.
        return (int)this.value;
    }

    @Override
    public final boolean isLong() {
        return true;
    }

    @Override
    public final boolean isIntegral() {
        return true;
    }

    @Override
    public final BigInteger bigIntegerValue() {
        return BigInteger.valueOf(this.value);
    }

    @Override
    public final JsonToken2 asToken() {
        return JsonToken2.VALUE_NUMBER_INT;
    }

    @Override
    public final boolean canConvertToInt() {
        // This is true exactly when intValue returns the value unchanged.
        return this.value >= -2147483648L && this.value <= 2147483647L;
    }

    @Override
    public final long longValue() {
        return this.value;
    }

    @Override
    public final String asText() {
        // Reading this field forces NumberFormatter's static initialization.
        String minIntText = NumberFormatter.MIN_INT_TEXT;
        long l = this.value;
        String text;
        if (l <= 2147483647L && l >= -2147483648L) {
            int i = (int) l;
            String[] smallInts = NumberFormatter.SMALL_INTS;
            // Every negative int passes this check, because it is always below the table length.
            if (i < smallInts.length) {
                if (i >= 0) {
                    return smallInts[i];
                }
                // Maps -1 to index 0 and -3 to index 2; a value outside either table falls through
                // to Integer.toString.
                int index = -i - 1;
                String[] smallNegativeInts = NumberFormatter.SMALL_NEGATIVE_INTS;
                if (index < smallNegativeInts.length) {
                    return smallNegativeInts[index];
                }
            }
            text = Integer.toString(i);
        } else {
            text = Long.toString(l);
        }
        return text;
    }

    @Override
    public final NumericType numberType() {
        return NumericType.LONG;
    }
}
