/*
 * IOException for writes that overflow a flat byte array. The constructors add an optional detail
 * text and an IndexOutOfBoundsException cause; a null detail is appended as "null".
 */
package com.zendetor.support;

import java.io.IOException;

public final class ByteArrayOverflowException extends IOException {
    public ByteArrayOverflowException(String str, IndexOutOfBoundsException e) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(String.valueOf(str)), e);
    }

    public ByteArrayOverflowException(IndexOutOfBoundsException e) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", e);
    }

    public ByteArrayOverflowException() {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.");
    }
}
