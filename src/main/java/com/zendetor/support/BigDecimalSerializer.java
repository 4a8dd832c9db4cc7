/*
 * Writes a BigDecimal as text through gen.writeString, using toString or, when the generator's
 * WRITE_BIGDECIMAL_AS_PLAIN feature is on, toPlainString. INSTANCE is a ready-made shared
 * instance.
 */
package com.zendetor.support;

import java.math.BigDecimal;

public final class BigDecimalSerializer extends BaseSerializer {
    public static final BigDecimalSerializer INSTANCE = new BigDecimalSerializer();

    public BigDecimalSerializer() {
        super(BigDecimal.class, 1);
    }

    @Override // com.zendetor.support.BaseSerializer
    public final void serialize(DescriptorHolder gen, SerializerProvider serializerProvider, Object obj) {
        String bigDecimal;

        boolean enabled = gen.isEnabled(GeneratorFeature.WRITE_BIGDECIMAL_AS_PLAIN);


        if (!enabled) {
            bigDecimal = obj.toString();
        } else {
            BigDecimal value = (BigDecimal) obj;
            // Plain notation writes out every zero the scale implies, so scales outside
            // -9999..9999 are reported first. Example: new BigDecimal("1E5") has scale -5;
            // toString gives "1E+5" and toPlainString gives "100000".
            if (!(value.scale() >= -9999 && value.scale() <= 9999)) {
                serializerProvider.reportError(String.format("Attempt to write plain `java.math.BigDecimal` (see JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN) with illegal scale (%d): needs to be between [-%d, %d]", value.scale(), 9999, 9999));

                throw null;
            }

            bigDecimal = value.toPlainString();

        }

        gen.writeString(bigDecimal);

    }

    @Override // com.zendetor.support.BaseSerializer
    public final boolean isEmpty(SerializerProvider serializerProvider, Object obj) {
        // Every value counts as non-empty, including zero.
        return false;
    }

    @Override // com.zendetor.support.BaseSerializer
    public final String getSchema(Object obj) {
        throw new IllegalStateException();
    }
}
