/*
 * Encodes a LogRequestData by writing its logEvents under the single logRequest field; it holds no
 * state, so the shared INSTANCE can serve every caller.
 */
package com.zendetor.support;

public final class LogRequestEncoder implements ObjectEncoder {

    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();

    public static final FieldDescriptor logRequestKey = FieldDescriptor.of("logRequest");

    @Override
    public final void encode(Object p0, Object p1) {
        ((ObjectEncoderContext) p1).add(logRequestKey, ((LogRequestData) p0).logEvents);
    }
}
