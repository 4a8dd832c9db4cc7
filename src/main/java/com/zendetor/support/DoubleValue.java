/*
 * Wraps one double as an immutable float-number value, converts it to the other numeric forms and
 * serializes it with writeDouble.
 */
package com.zendetor.support;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class DoubleValue extends AbstractNumberValue {
    public final double value;

    public DoubleValue(double d) {
        this.value = d;
    }

    @Override
    public final BigDecimal bigDecimalValue() {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 becomes 0.1 and not its exact
        // binary expansion; NaN or an infinity throws NumberFormatException.
        return BigDecimal.valueOf(this.value);
    }

    @Override
    public final BigInteger bigIntegerValue() {
        // toBigInteger drops the fraction: 2.9 gives 2 and -2.9 gives -2.
        return bigDecimalValue().toBigInteger();
    }

    @Override
    public final boolean booleanValue() {
        double d = this.value;
        // True only inside the int range, -2147483648 to 2147483647; NaN fails both comparisons
        // and gives false.
        return d >= -2.147483648E9d && d <= 2.147483647E9d;
    }

    @Override
    public final double doubleValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof DoubleValue) {
            // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which matches the
            // bit-based hashCode.
            return Double.compare(this.value, ((DoubleValue) obj).value) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.value);
        // Folds the 64 bits by XORing the upper and lower halves, the same formula Double.hashCode
        // uses.
        return ((int) (doubleToLongBits >> 32)) ^ ((int) doubleToLongBits);
    }

    @Override
    public final int intValue() {
        // The narrowing cast truncates toward zero, turns NaN into 0 and clamps values out of
        // range to the int bounds.
        return (int) this.value;
    }

    @Override
    public final boolean isFloatingPoint() {
        double d = this.value;
        // True only for NaN or an infinity.
        return Double.isNaN(d) || Double.isInfinite(d);
    }

    @Override
    public final boolean isIntegral() {
        double d = this.value;
        // Checks the long bounds; NaN gives false.
        return d >= -9.223372036854776E18d && d <= 9.223372036854776E18d;
    }

    @Override
    public final long longValue() {
        return (long) this.value;
    }

    @Override
    public final Number numberValue() {
        return Double.valueOf(this.value);
    }

    @Override
    public final JsonToken2 token() {
        return JsonToken2.VALUE_NUMBER_FLOAT;
    }

    @Override
    public final NumericType numericType() {
        return NumericType.DOUBLE;
    }

    @Override
    public final String asString() {
        return NumberFormatter.formatDouble(this.value, false);
    }

    @Override
    public final void serialize(DescriptorHolder gen, SerializerProvider serializerProvider) {
        gen.writeDouble(this.value);
    }
}
