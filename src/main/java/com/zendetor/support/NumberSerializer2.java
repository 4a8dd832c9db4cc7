/*
 * Writes boxed numbers to a generator as double, int or long, chosen by a type code fixed at
 * construction. The constructor also hands the base class a NumericType, mapping code 1 to INT,
 * code 2 to LONG and any other code to DOUBLE. The typed path adds type information only for
 * doubles that are not finite; ints are written bare and other codes fall back to the base class.
 */
package com.zendetor.support;

public final class NumberSerializer2 extends NumberSerializerBase {
    public final int numberType;

    public NumberSerializer2(Class cls, int i) {
        super(cls, i != 1 ? (i != 2 ? NumericType.DOUBLE : NumericType.LONG) : NumericType.INT);
        this.numberType = i;
    }

    @Override
    public final void serializeValue(DescriptorHolder jsonGenerator, SerializerProvider serializerProvider, Object value) {
        switch (this.numberType) {
            case 0:
                // The value must really be a Double, Integer or Long for its case, or the cast
                // throws ClassCastException.
                jsonGenerator.writeDouble((Double) value);
                return;
            case 1:
                jsonGenerator.writeInt((Integer) value);
                return;
            // Any code other than 0 or 1, not only 2, writes the value as a long.
            default:
                jsonGenerator.writeLong((Long) value);
                return;
        }
    }

    @Override
    public final void serializeWithType(Object value, DescriptorHolder gen, SerializerProvider serializers, ClassSource typeSer) {
        switch (this.numberType) {
            case 0:
                Double doubleValue = (Double) value;
                // Non-finite doubles are wrapped with type information.
                if (NumberChecks.isNotFinite(doubleValue)) {
                    // The type id is built for the float token and the value, then wrapped around
                    // the double as a prefix and a matching suffix.
                    WritableTypeId typeId = typeSer.writeTypePrefix(gen, typeSer.typeIdFor(JsonToken2.VALUE_NUMBER_FLOAT, value));
                    gen.writeDouble(doubleValue);
                    typeSer.writeTypeSuffix(gen, typeId);
                    return;
                }
                gen.writeDouble(doubleValue);
                return;
            case 1:
                // Ints go through serializeValue, so they never carry type information.
                serializeValue(gen, serializers, value);
                return;
            default:
                super.serializeWithType(value, gen, serializers, typeSer);
                return;
        }
    }
}
