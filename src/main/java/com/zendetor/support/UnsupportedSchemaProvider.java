/*
 * A MessageInfoSource that supports no message type. isSupported is false for every class and
 * getSchemaFor always throws, so callers check isSupported first.
 */
package com.zendetor.support;

public final class UnsupportedSchemaProvider implements MessageInfoSource {
    @Override
    public final SchemaInfo getSchemaFor(Class messageType) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean isSupported(Class messageType) {
        return false;
    }
}
