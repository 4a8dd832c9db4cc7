/*
 * Body writer that sends a delegate's output through a WrappedSink placed over the target buffer,
 * and passes flush calls on to the delegate.
 */
package com.zendetor.support;

import java.util.logging.Logger;

public final class LoggingBodyWriter extends BodyWriter {
    public final BodyWriter delegate;

    public LoggingBodyWriter(BodyWriter delegate) {
        this.delegate = delegate;
    }

    public final long getContentLength() {
        // Always -1, whatever the delegate would write.
        return -1L;
    }

    @Override // com.zendetor.support.BodyWriter
    public final void writeTo(SinkBuffer out) {
        WrappedSink wrappedSink = new WrappedSink(out);
        Logger logger = SinkUtils.LOGGER;
        SinkBuffer buffer = new SinkBuffer(wrappedSink);
        this.delegate.writeTo(buffer);
        // Closed only after the delegate has finished writing into it.
        buffer.close();
    }

    @Override // com.zendetor.support.BodyWriter
    public final void flush() {
        this.delegate.flush();
    }
}
