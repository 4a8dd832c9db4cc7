/*
 * Serializable holder of a byte array. The getClass call makes a null argument throw
 * NullPointerException, and the caller's array is stored as is.
 */
package com.zendetor.support;

import java.io.Serializable;

public final class SerializableBytes extends ByteValue implements Serializable {
    private static final long serialVersionUID = 0L;
    public final byte[] bytes;

    public SerializableBytes(byte[] bytes) {
        bytes.getClass();
        this.bytes = bytes;
    }
}
