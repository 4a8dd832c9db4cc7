/*
 * Writes map keys in one of two modes set by the constructor. Mode 0 reports a mapping problem
 * using the stored message. Mode 1 writes enum keys as field names.
 */
package com.zendetor.support;

import java.io.Serializable;

public final class MapKeySerializer extends TypeBase {
    public final int mode;
    public final Serializable value;

    public MapKeySerializer() {
        super(Object.class);
        this.mode = 0;
        this.value = "Null key for a Map not allowed in JSON (use a converting NullKeySerializer?)";
    }

    public MapKeySerializer(Class<?> paramClass, EnumNames enumNames) {
        super(paramClass, 0);
        this.mode = 1;
        this.value = enumNames;
    }

    @Override
    public final void serialize(DescriptorHolder paramJsonGenerator, SerializerProvider paramSerializerProvider, Object key) {
        switch (this.mode) {
            // Mode 1 picks the first enabled option: toString, then the ordinal as text, and
            // otherwise the precomputed name at that ordinal.
            default:
                if (paramSerializerProvider.isEnabled(SerializationOption.WRITE_ENUMS_USING_TO_STRING)) {
                    paramJsonGenerator.writeFieldName(key.toString());
                    return;
                }
                Enum<?> enum_ = (Enum<?>) key;
                if (paramSerializerProvider.isEnabled(SerializationOption.WRITE_ENUM_KEYS_USING_INDEX)) {
                    paramJsonGenerator.writeFieldName(String.valueOf(enum_.ordinal()));
                    return;
                }
                paramJsonGenerator.writeSerializedFieldName(((EnumNames) this.value).names[enum_.ordinal()]);
                return;
            case 0:
        }
        paramSerializerProvider.reportMappingProblem((String) this.value);
        // If reportMappingProblem returns, throw null raises a NullPointerException, so mode 0
        // never completes normally.
        throw null;
    }
}
