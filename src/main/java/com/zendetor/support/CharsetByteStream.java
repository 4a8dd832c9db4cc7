/*
 * Byte buffer whose toString decodes the written bytes with the charset held in its
 * StreamSettings, leaving out one trailing carriage return.
 */
package com.zendetor.support;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class CharsetByteStream extends ByteArrayOutputStream {
    public final StreamSettings settings;

    public CharsetByteStream(StreamSettings streamSettings, int bufferSize) {
        super(bufferSize);
        settings = streamSettings;
    }

    @Override
    public final String toString() {
        // Drop a trailing carriage return
        int c = this.count - ((this.count > 0 && super.buf[this.count - 1] == '\r') ? 1 : 0);
        try {
            return new String(super.buf, 0, c, settings.charset.name());
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset name is rethrown as an unchecked AssertionError, so callers
            // of toString handle no checked exception.
            throw new AssertionError(e);
        }
    }
}
