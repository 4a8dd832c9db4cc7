/*
 * Buffers writes to a file stream in an array borrowed from an ArrayPool, requested at 65,536
 * bytes. The stream writes the array out whenever it fills, and hands it back to the pool on
 * close.
 */
package com.zendetor.support;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {

  public final OutputStream out;
  public byte[] buffer;
  public int count;
  public final ArrayPool bufferPool;

  public PooledBufferedOutputStream(FileOutputStream out, ArrayPool bufferPool) {
    this.out = out;
    this.bufferPool = bufferPool;
    buffer = (byte[]) bufferPool.get(byte[].class, 65536);
  }

  @Override
  public void close() throws IOException {
    // The underlying stream is closed even if flushing throws. Nulling the buffer afterwards keeps
    // a repeated close from putting it back into the pool a second time.
    try {
      flush();
    } finally {
      out.close();
    }
    if (buffer != null) {
      bufferPool.put(buffer);
      buffer = null;
    }
  }

  @Override
  public void flush() throws IOException {
    if (count > 0) {
      out.write(buffer, 0, count);
      count = 0;
    }
    out.flush();
  }

  @Override
  public void write(int b) throws IOException {
    // The buffer is written out as soon as it becomes full, so the next single-byte write always
    // has room.
    buffer[count++] = (byte) b;
    if (count == buffer.length && count > 0) {
      out.write(buffer, 0, count);
      count = 0;
    }
  }

  @Override
  public void write(byte[] data) throws IOException {
    write(data, 0, data.length);
  }

  @Override
  public void write(byte[] data, int off, int len) throws IOException {
    int idx = 0;
    do {
      // Example with a 65,536-byte buffer already holding 60,000 bytes and len 10,000: the first
      // pass copies 5,536 bytes and writes out the full buffer. The second pass copies the
      // remaining 4,464 bytes into the emptied buffer.
      int size = len - idx;
      int location = off + idx;
      // Large writes on an empty buffer bypass it.
      if (count == 0 && size >= buffer.length) {
        out.write(data, location, size);
        return;
      }
      int byteCount = Math.min(size, buffer.length - count);
      System.arraycopy(data, location, buffer, count, byteCount);
      count += byteCount;
      idx += byteCount;
      if (count == buffer.length && count > 0) {
        out.write(buffer, 0, count);
        count = 0;
      }
    } while (idx < len);
  }
}
