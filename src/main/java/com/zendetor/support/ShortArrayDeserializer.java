/*
 * Reads a JSON array into a short[] by filling chunks from a builder kept in the deserialization
 * context, then joining them at the end. A token that does not start an array goes to the base
 * class's non-array handling, and a single value can be wrapped as a one-element array. append
 * joins two arrays, getEmptyValue gives a zero-length array, and withResolved makes a copy with
 * new null handling.
 */
package com.zendetor.support;

import java.util.Arrays;

public final class ShortArrayDeserializer extends PrimitiveArrayDeserializer {
    private static final long serialVersionUID = 1;

    public ShortArrayDeserializer() {
        super(short[].class);
    }

    public ShortArrayDeserializer(ShortArrayDeserializer shortArrayDeserializer, ValueDefaults valueDefaults, Boolean bool) {
        super(shortArrayDeserializer, valueDefaults, bool);
    }

    @Override
    public final Object append(Object obj, Object obj2) {
        short[] sArr = (short[]) obj;
        short[] sArr2 = (short[]) obj2;
        int length = sArr.length;
        int length2 = sArr2.length;
        // For example, {1,2} and {3} give a copy of length 3, with the second array written from
        // index 2, which yields {1,2,3}.
        short[] copyOf = Arrays.copyOf(sArr, length + length2);
        System.arraycopy(sArr2, 0, copyOf, length, length2);
        return copyOf;
    }

    @Override
    public final Object deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) {
        Object _deserializeCustom;
        if (!jsonParser.isExpectedStartArrayToken()) {
            _deserializeCustom = handleNonArray(jsonParser, deserializationContext);
        } else {
            ArrayBuilders arrayBuilders = deserializationContext.getComponent();
            // The builder is created lazily with 6 as its constructor argument and then reused
            // through the context.
            if ((ShortBuilder) arrayBuilders.shortBuilder == null) {
                arrayBuilders.shortBuilder = new ShortBuilder(6);
            }
            PrimitiveArrayBuilder primitiveArrayBuilder = (ShortBuilder) arrayBuilders.shortBuilder;
            short[] sArr = (short[]) primitiveArrayBuilder.initBuffer();
            int i = 0;
            try {
                while (true) {
                    JsonToken2 nextToken = jsonParser.nextToken();
                    if (nextToken == JsonToken2.END_ARRAY) {
                        break;
                    }
                    short s;
                    // A JSON null is either passed to the null provider, or checked as allowed for
                    // a primitive and then stored as 0.
                    if (nextToken == JsonToken2.VALUE_NULL) {
                        ValueDefaults valueDefaults = this.nullProvider;
                        if (valueDefaults != null) {
                            // A null provider consumes the entry and nothing is stored
                            valueDefaults.getNullValue(deserializationContext);
                            continue;
                        }
                        _verifyNullForPrimitive(deserializationContext);
                        s = 0;
                    } else {
                        s = _parseShortPrimitive(jsonParser, deserializationContext);
                    }
                    // When the current chunk is full, it is handed to the builder, which returns a
                    // fresh buffer, and the index restarts at 0.
                    if (i >= sArr.length) {
                        sArr = (short[]) primitiveArrayBuilder.appendCompletedChunk(i, sArr);
                        i = 0;
                    }
                    sArr[i++] = s;
                }
            } catch (Exception e) {
                // The reported index is the count of elements in completed chunks plus those in
                // the current chunk, which gives the position in the whole array.
                throw JsonMappingExceptions.wrapAndThrow(e, sArr, primitiveArrayBuilder.count + i);
            }
            // Joins the completed chunks with the first i entries of the current buffer.
            _deserializeCustom = primitiveArrayBuilder.completeArray(i, sArr);
        }
        return (short[]) _deserializeCustom;
    }

    @Override
    public final Object getEmptyValue() {
        return new short[0];
    }

    @Override
    public final PrimitiveArrayDeserializer withResolved(ValueDefaults valueDefaults, Boolean bool) {
        return new ShortArrayDeserializer(this, valueDefaults, bool);
    }

    @Override
    public final Object handleSingleElementUnwrapped(JsonParser jsonParser, DeserializationContext deserializationContext) {
        return new short[]{_parseShortPrimitive(jsonParser, deserializationContext)};
    }
}
