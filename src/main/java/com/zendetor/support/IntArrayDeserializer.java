/*
 * Reads JSON into int[]. Arrays are read token by token, a lone scalar becomes a one-element
 * array, and other non-array input goes to handleNonArray. Elements are gathered in chunks from a
 * PrimitiveArrayBuilder of type code 4 (int) kept on the context's DependencyComponent, then
 * joined at the end. withResolved makes a copy with a different null provider and flag, and
 * _concat appends one array to another.
 */
package com.zendetor.support;

import java.util.Arrays;

public final class IntArrayDeserializer extends PrimitiveArrayDeserializer {
    private static final long serialVersionUID = 1L;
    public static final IntArrayDeserializer INSTANCE = new IntArrayDeserializer();

    public IntArrayDeserializer() {
        super(int[].class);
    }

    @Override
    public final Object _deserializeFromSingleValue(JsonParser jsonParser, DeserializationContext deserializationContext) {
        return new int[]{_parseIntPrimitive(jsonParser, deserializationContext)};
    }

    @Override
    public final Object deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) {
        try {
            if (!jsonParser.isExpectedStartArrayToken()) {
                return (int[]) handleNonArray(jsonParser, deserializationContext);
            }
            DependencyComponent component = deserializationContext.getDependencyComponent();
            // The builder is made lazily and reused across calls through the shared component;
            // type code 4 makes it produce int chunks.
            if (component.scheduler == null) {
                component.scheduler = new PrimitiveArrayBuilder(4);
            }
            PrimitiveArrayBuilder primitiveArrayBuilder = (PrimitiveArrayBuilder) component.scheduler;
            // length counts the filled slots in the current chunk only, not in the whole result.
            int[] iArr = (int[]) primitiveArrayBuilder.resetAndStart();
            int length = 0;
            while (true) {
                int i;
                try {
                    JsonToken2 token = jsonParser.nextToken();
                    if (token == JsonToken2.END_ARRAY) {
                        break;
                    }
                    if (token == JsonToken2.VALUE_NUMBER_INT) {
                        i = jsonParser.getIntValue();
                    } else if (token == JsonToken2.VALUE_NULL) {
                        ValueDefaults valueDefaults = this.nullProvider;
                        // Without a null provider, _verifyNullForPrimitive decides whether null is
                        // allowed; when it returns, 0 is stored.
                        if (valueDefaults == null) {
                            _verifyNullForPrimitive(deserializationContext);
                            i = 0;
                        } else {
                            // A configured null provider consumes the null; nothing is stored for it.
                            valueDefaults.getNullValue(deserializationContext);
                            continue;
                        }
                    } else {
                        // Any other token, such as a string or a float, goes through
                        // _parseIntPrimitive coercion.
                        i = _parseIntPrimitive(jsonParser, deserializationContext);
                    }
                    // A full chunk is handed to the builder, which returns the next chunk, and the
                    // fill index restarts at 0.
                    if (length >= iArr.length) {
                        iArr = (int[]) primitiveArrayBuilder.appendCompletedChunk(length, iArr);
                        length = 0;
                    }
                    iArr[length++] = i;
                } catch (Exception e) {
                    // The reported index is the count in completed chunks plus the current fill;
                    // for example, 12 buffered plus 3 gives index 15.
                    throw MappingException.wrapWithPath(e, iArr, primitiveArrayBuilder.bufferedSize + length);
                }
            }
            // Joins the completed chunks with the first length entries of the current chunk.
            return (int[]) primitiveArrayBuilder.completeAndClearBuffer(length, iArr);
        } catch (Throwable thrown) {
            // Rethrows any failure unchanged, so checked exceptions need no declaration.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final PrimitiveArrayDeserializer withResolved(ValueDefaults valueDefaults, Boolean bool) {
        return new IntArrayDeserializer(this, valueDefaults, bool);
    }

    @Override
    public final Object _concat(Object first, Object second) {
        int[] iArr = (int[]) first;
        int[] iArr2 = (int[]) second;
        int length = iArr.length;
        int length2 = iArr2.length;
        // copyOf pads to the combined length and arraycopy fills the tail; for example, [1, 2] and
        // [3] give [1, 2, 3].
        int[] iArrCopyOf = Arrays.copyOf(iArr, length + length2);
        System.arraycopy(iArr2, 0, iArrCopyOf, length, length2);
        return iArrCopyOf;
    }

    @Override
    public final Object _constructEmpty() {
        return new int[0];
    }

    public IntArrayDeserializer(IntArrayDeserializer base, ValueDefaults valueDefaults, Boolean bool) {
        super(base, valueDefaults, bool);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
