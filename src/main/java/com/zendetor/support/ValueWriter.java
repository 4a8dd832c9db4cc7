/*
 * Extends ValueHandler with a write method taking a JsonGenerator, a value and a TaggedHolder.
 */
package com.zendetor.support;

public interface ValueWriter extends ValueHandler {
    void write(JsonGenerator jsonGenerator, Object obj, TaggedHolder taggedHolder);
}
