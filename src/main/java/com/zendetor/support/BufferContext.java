/*
 * Tracks the buffers one session borrows from a BufferPool, keeping each in a field until it is
 * returned. Allocation and release come in pairs. allocWriteEncodingBuffer refuses to run while
 * writeEncodingBuffer is held, and each release clears its field and puts the buffer into a fixed
 * pool slot.
 */
package com.zendetor.support;

public final class BufferContext {
    public final BufferPool bufferRecycler;
    public final SourceReference context;
    public byte[] readBuffer;
    public char[] tokenBuffer;
    public byte[] writeBuffer;
    public char[] charBuffer;
    public char[] nameBuffer;
    public byte[] writeEncodingBuffer;
    public final Object referenceObject;
    public final boolean hasExternalBuffer;
    public BufferHolder bufferHolder;

    public BufferContext(BufferPool bufferRecycler, SourceReference context, boolean hasExternalBuffer){
        this.bufferRecycler = bufferRecycler;
        this.context = context;
        // referenceObject is read from the context when the object is built, so a null context
        // throws here.
        this.referenceObject = context.referenceObject;
        this.hasExternalBuffer = hasExternalBuffer;
    }

    public static void checkNotAllocated(Object buffer) {
        if (buffer != null) {
            throw new IllegalStateException("Trying to call same allocXxx() method second time");
        }
    }

    public final void releaseWriteEncodingBuffer(byte[] buffer) {
        byte[] tmp = this.writeEncodingBuffer;
        // The returned array must be the same one or at least as long. If the original is 8000
        // bytes, a 4000-byte array throws, while a 16000-byte array is accepted and stored in slot
        // 3.
        if (buffer != tmp && buffer.length < tmp.length) {
            throw new IllegalArgumentException("Trying to release buffer smaller than original");
        } else {
            this.writeEncodingBuffer = null;
            this.bufferRecycler.pool.set(3, buffer);
        }
    }

    public final byte[] allocWriteEncodingBuffer() {
        checkNotAllocated(this.writeEncodingBuffer);
        byte[] retVal = this.bufferRecycler.allocate(3);
        this.writeEncodingBuffer = retVal;
        return retVal;

    }

    public final void releaseReadIOBuffer(byte[] buffer) {
        byte[] tmp = this.readBuffer;
        if (buffer != tmp && buffer.length < tmp.length) {
            throw new IllegalArgumentException("Trying to release buffer smaller than original");
        } else {
            this.readBuffer = null;
            this.bufferRecycler.pool.set(0, buffer);
        }
    }

}
