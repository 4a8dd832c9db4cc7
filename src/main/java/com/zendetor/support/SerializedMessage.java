/*
 * A base for messages that render as text and Java-serialize through the shared codec. toString
 * runs the value through the codec's writer into a string buffer built on recycled buffers.
 * writeReplace swaps the object for a SerializedForm that holds the codec's byte encoding, so JDK
 * serialization stores those bytes rather than the fields.
 */
package com.zendetor.support;

import java.io.IOException;
import java.io.Serializable;

public abstract class SerializedMessage extends MessageBase implements Serializable {
    private static final long serialVersionUID = 1;

    @Override
    public abstract void writeTo(DescriptorHolder descriptorHolder, SerializerProvider serializerProvider);

    @Override
    public NumericType getUnknownFields() {
        // No unknown fields are kept, so this returns null.
        return null;
    }

    @Override
    public String toString() {
        try {
            // Writes this value through the shared writer into a buffered string
            ValueWriter writer = JsonCodec.writer;
            SerializerWrapper wrapper = new SerializerWrapper(this);
            BufferedStringWriter stringWriter = new BufferedStringWriter(writer.generatorFactory.getBufferRecycler());
            try {
                writer.writeValueAndClose(writer.createGenerator(stringWriter), wrapper);
            } catch (SerializationException e) {
                throw e;
            } catch (IOException e) {
                throw MappingException.fromUnexpectedIOException(e);
            }
            TextAccumulator buffer = stringWriter.buffer;
            String result = buffer.contentsAsString();
            // The string is copied out before the buffers go back for reuse.
            buffer.releaseBuffers();
            return result;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public Object writeReplace() {
        try {
            return new SerializedForm(JsonCodec.toBytes(this));
        } catch (IOException e) {
            // The failure surfaces as IllegalArgumentException, naming the concrete class.
            throw new IllegalArgumentException("Failed to JDK serialize `" + getClass().getSimpleName() + "` value: " + e.getMessage(), e);
        }
    }
}
