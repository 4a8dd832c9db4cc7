/*
 * Singleton JSON null node: it reports the NULL node type and the VALUE_NULL token, prints as
 * "null" and serializes through the provider's serializeNull.
 */
package com.zendetor.support;

public final class NullValue extends Value {
    private static final long serialVersionUID = 1;
    public static final NullValue INSTANCE = new NullValue();

    @Override
    public final void serialize(DescriptorHolder descriptorHolder, SerializationProvider serializationProvider) {
        serializationProvider.serializeNull(descriptorHolder);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any NullValue counts as equal and all share one hash code, so a copy other than INSTANCE
        // still behaves as the same value.
        return obj == this || (obj instanceof NullValue);
    }

    @Override
    public final int hashCode() {
        return ValueType.NULL.ordinal();
    }

    /**
     * Java serialization calls this after reading, so each deserialized copy is replaced by
     * INSTANCE.
     */
    public Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final JsonToken2 asToken() {
        return JsonToken2.VALUE_NULL;
    }

    @Override
    public final ValueType getNodeType() {
        return ValueType.NULL;
    }

    @Override
    public final String asText() {
        return "null";
    }
}
