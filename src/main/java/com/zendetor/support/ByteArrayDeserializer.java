/*
 * Turns JSON input into a byte array. A string token is read as the configured byte-array type, an
 * embedded byte[] is returned as is, and an array token is read element by element into chunks
 * from a builder kept in the context's buffer holder. Any other token goes to
 * deserializeFromSingle, while deserializeFromScalar handles a lone number or null. merge
 * concatenates two results, and withResolved copies the deserializer with new null-handling
 * settings.
 */
package com.zendetor.support;

import java.util.Arrays;

public final class ByteArrayDeserializer extends PrimitiveArrayDeserializer {
    private static final long serialVersionUID = 1;

    @Override
    public Object deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) {
        if (jsonParser.currentToken() == JsonToken2.VALUE_STRING) {
            try {
                // A string is handed to readValueAs with the configured byte-array type. When that
                // fails with a message mentioning base64, the failure is reported as an input
                // mismatch; other format errors fall through to the checks below.
                return jsonParser.readValueAs(deserializationContext.config.primary.byteArrayType);
            } catch (InvalidFormatException e) {
                String message = e.getOriginalMessage();
                if (message.contains("base64")) {
                    Object[] noObjects = new Object[0];
                    deserializationContext.reportInputMismatch(byte[].class, jsonParser.getText(), message, noObjects);
                }
            }
        } else {
            if (jsonParser.currentToken() == JsonToken2.VALUE_EMBEDDED_OBJECT) {
                // For an embedded value, null yields null and a byte[] is returned as the same
                // reference; any other embedded type falls through.
                Object embeddedObject = jsonParser.getEmbeddedObject();
                if (embeddedObject == null) {
                    return null;
                }
                if (embeddedObject instanceof byte[]) {
                    return (byte[]) embeddedObject;
                }
            }
        }
        if (jsonParser.isExpectedStartArrayToken()) {
            BufferHolder bufferHolder = deserializationContext.getBufferHolder();
            if (bufferHolder.byteBuilder == null) {
                // The builder is created only when the buffer holder has none, so later calls on
                // the same context reuse it.
                bufferHolder.byteBuilder = new ByteChunkBuilder(1);
            }
            PrimitiveArrayBuilder builder = (ByteChunkBuilder) bufferHolder.byteBuilder;
            byte[] bArr2 = (byte[]) builder.init();
            // i is the write position inside the current chunk bArr2, not in the whole result.
            int i = 0;
            while (true) {
                try {
                    JsonToken2 jsonToken2NextToken = jsonParser.nextToken();
                    if (jsonToken2NextToken == JsonToken2.END_ARRAY) {
                        break;
                    }
                    byte value;
                    if (jsonToken2NextToken == JsonToken2.VALUE_NUMBER_INT) {
                        value = jsonParser.getByteValue();
                    } else if (jsonToken2NextToken != JsonToken2.VALUE_NULL) {
                        value = _parseBytePrimitive(jsonParser, deserializationContext);
                    } else {
                        if (nullValueProvider != null) {
                            // With a null value provider, null elements are skipped
                            nullValueProvider.getNullValue(deserializationContext);
                            continue;
                        }
                        // Without a provider, a null element must pass _verifyNullForPrimitive and
                        // is then stored as 0, so [1, null, 3] becomes {1, 0, 3}.
                        _verifyNullForPrimitive(deserializationContext);
                        value = 0;
                    }
                    // When the chunk is full, the builder takes the filled chunk and returns a
                    // fresh one, so i restarts at 0.
                    if (i >= bArr2.length) {
                        bArr2 = (byte[]) builder.appendCapacity(i, bArr2);
                        i = 0;
                    }
                    bArr2[i++] = value;
                } catch (Exception e) {
                    // Any failure is wrapped with the partial chunk and the element index,
                    // builder.offset plus i.
                    throw ExceptionWrapper.wrap(e, bArr2, builder.offset + i);
                }
            }
            // finish gets i, the count of bytes used in the last chunk, to build the final array.
            return (byte[]) builder.finish(i, bArr2);
        } else {
            return (byte[]) deserializeFromSingle(jsonParser, deserializationContext);
        }
    }

    @Override
    public Object deserializeFromScalar(JsonParser jsonParser, DeserializationContext deserializationContext) {
        if (jsonParser.currentToken() == JsonToken2.VALUE_NUMBER_INT) {
            // A lone integer becomes a one-byte array, so 5 yields {5}.
            return new byte[]{jsonParser.getByteValue()};
        }
        if (jsonParser.currentToken() == JsonToken2.VALUE_NULL) {
            // A null scalar gives the empty value when a null value provider is set; otherwise it
            // must pass _verifyNullForPrimitive and yields null.
            if (nullValueProvider != null) {
                nullValueProvider.getNullValue(deserializationContext);
                return (byte[]) getEmptyValue(deserializationContext);
            }
            _verifyNullForPrimitive(deserializationContext);
            return null;
        }
        // Any other token is reported as a mismatch against the component type, byte.
        deserializationContext.reportMismatch(jsonParser, _valueClass.getComponentType());
        return null;
    }

    @Override
    public Object createEmpty() {
        return new byte[0];
    }

    @Override
    public Object merge(Object obj, Object obj2) {
        byte[] bArr = (byte[]) obj;
        byte[] bArr2 = (byte[]) obj2;
        // Copies into a new array sized for both inputs, so {1, 2} merged with {3} gives {1, 2,
        // 3}; neither input is changed.
        byte[] bArrCopyOf = Arrays.copyOf(bArr, bArr.length + bArr2.length);
        System.arraycopy(bArr2, 0, bArrCopyOf, bArr.length, bArr2.length);
        return bArrCopyOf;
    }

    @Override
    public KeyStatusType logicalType() {
        return KeyStatusType.Binary;
    }

    public ByteArrayDeserializer() {
        super(byte[].class);
    }

    public ByteArrayDeserializer(ByteArrayDeserializer deserializer, ValueDefaults valueDefaults, Boolean bool) {
        super(deserializer, valueDefaults, bool);
    }

    @Override
    public PrimitiveArrayDeserializer withResolved(ValueDefaults valueDefaults, Boolean bool) {
        // Returns a new instance carrying the given defaults and flag, leaving this one unchanged.
        return new ByteArrayDeserializer(this, valueDefaults, bool);
    }
}
