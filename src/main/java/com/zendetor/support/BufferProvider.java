/*
 * Wraps a ByteBuffer so callers can rewind it through get, read unsigned 32-bit values and skip
 * ahead by a relative offset.
 */
package com.zendetor.support;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BufferProvider implements Provider2 {
   public final ByteBuffer buffer;

   public BufferProvider(ByteBuffer buffer, int flag) {
      super();
      // Flag 1 keeps the buffer's existing byte order, and any other flag switches it to
      // big-endian.
      if (flag != 1) {
         this.buffer = buffer;
         buffer.order(ByteOrder.BIG_ENDIAN);
         return;
      }
      this.buffer = buffer;
   }

   @Override
   public final Object get() {
     ByteBuffer b = this.buffer;
     ((Buffer) b).position(0);
     return b;
   }

   public final long readUnsignedInt() {
      // The mask keeps only the low 32 bits, so an int of -1 reads as 4294967295.
      return (long)this.buffer.getInt() & 4294967295L;
   }

   @Override
   public final void reset() {
   }

   public final void skip(int offset) {
      ByteBuffer b = this.buffer;
      ((Buffer) b).position(b.position() + offset);
   }
}
