/*
 * Writes a Double as a JSON number. Null goes through writeNullAs with the WriteNullNumberAsZero
 * feature, NaN and infinities become JSON null, and other values are written with writeDouble or,
 * when a pattern was given, as DecimalFormat text.
 */
package com.zendetor.support;

import java.lang.reflect.Type;
import java.text.DecimalFormat;

public final class DoubleSerializer implements ValueSerializer {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();

    /**
     * Null means default writeDouble output; only the pattern constructor sets it.
     */
    public DecimalFormat format;

    public DoubleSerializer() {
        this.format = null;
    }

    public DoubleSerializer(String format) {
        this.format = null;
        this.format = new DecimalFormat(format);
    }

    @Override
    public final void write(SerializerContext serializer, Object value, Object fieldName, Type fieldType, int features) {
        JsonWriter out = serializer.out;
        if (value == null) {
            out.writeNullAs(WriterFeature.WriteNullNumberAsZero);
            return;
        }
        double doubleValue = ((Double) value).doubleValue();
        // JSON has no literal for NaN or infinity.
        if (Double.isNaN(doubleValue) || Double.isInfinite(doubleValue)) {
            out.writeNull();
        } else if (this.format == null) {
            out.writeDouble(doubleValue, true);
        } else {
            // Written as the pattern formats it; with pattern 0.00, 3.14159 becomes 3.14.
            out.write(this.format.format(doubleValue));
        }
    }
}
