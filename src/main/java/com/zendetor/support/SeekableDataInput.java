/*
 * A byte-order-aware input that supports absolute seeks by marking the stream start once and
 * resetting to it when seeking backward.
 */
package com.zendetor.support;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableDataInput extends OrderedDataInput {
    public SeekableDataInput(InputStream inputStream) {
        super(inputStream);
        // mark/reset support is required, because backward seeks depend on reset.
        if (!inputStream.markSupported()) {
            throw new IllegalArgumentException("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
        }

        // The largest read limit keeps the start mark valid however many bytes are read.
        this.stream.mark(Integer.MAX_VALUE);
    }

    public SeekableDataInput(byte[] byArray) {
        super(byArray);
        this.stream.mark(Integer.MAX_VALUE);
    }

    /**
     * Forward seeks skip only the gap; backward seeks rewind to 0 and skip the full offset.
     * Example: at position 100, seekTo(150) skips 50, and seekTo(40) resets and skips 40.
     */
    public final void seekTo(long seekPosition) throws IOException {
        if (this.position > seekPosition) {
            this.position = 0;
            this.stream.reset();
        } else {
            seekPosition -= this.position;
        }

        this.skipBytes((int)seekPosition);
    }
}
