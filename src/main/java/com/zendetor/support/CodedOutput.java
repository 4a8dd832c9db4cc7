/*
 * Buffered encoder that writes tagged fields to an OutputStream in the protocol-buffer wire
 * layout: base-128 varints, little-endian fixed 32- and 64-bit values, and length-prefixed
 * strings, byte sequences and nested messages. All methods share buffer and position. The NoTag
 * writers store bytes without checking for room, so each Field and Value method first calls
 * ensureSpace, which flushes the buffered bytes to out when too few remain. Bytes reach out only
 * through flushBuffer or the direct write that writeRawBytes uses for oversized input, so buffered
 * data stays in memory until a flush.
 */
package com.zendetor.support;

import java.io.OutputStream;

public final class CodedOutput extends CodedOutputBase {

    /**
     * Staging area for encoded bytes; indices 0 up to position hold bytes not yet written to out.
     */
    public final byte[] buffer;

    /**
     * Same as buffer.length; every free-space check compares position against it.
     */
    public final int limit;

    public final OutputStream out;

    /**
     * Index of the next free byte in buffer, from 0 to limit; each flush resets it to 0.
     */
    public int position;

    /**
     * Sizes below 20 are raised to 20, so the largest ensureSpace request in this class (20 bytes)
     * fits in an emptied buffer; a bufferSize of 0, for example, gives a 20-byte buffer. A
     * negative size is rejected before the null check on out.
     */
    public CodedOutput(int bufferSize, OutputStream out) {
        super();
        if (bufferSize < 0) {
            throw new IllegalArgumentException("bufferSize must be >= 0");
        }
        int bufferSize2 = Math.max(bufferSize, 20);
        this.buffer = new byte[bufferSize2];
        this.limit = bufferSize2;
        if (out == null) {
            throw new NullPointerException("out");
        }
        this.out = out;
    }

    // Varint encoding straight into the buffer: 7 bits per byte, high bit marks continuation.
    public final void writeUInt64NoTag(long value) {
        boolean unsafe = CodedOutputBase.UNSAFE_ARRAY_OPS;
        byte[] bytes = this.buffer;
        if (unsafe) {
            // The unsigned shift makes a negative value take all 10 bytes; 300, for example, gives
            // 0xAC then 0x02. Nothing checks for room here, so callers must reserve up to 10 bytes
            // first.
            for (; (value & ~0x7fL) != 0L; value >>>= 7) {
                UnsafeBytes.putByte(bytes, this.position++, (byte) ((int) value & 0x7f | 0x80));
            }
            UnsafeBytes.putByte(bytes, this.position++, (byte) (int) value);
            return;
        }
        for (; (value & ~0x7fL) != 0L; value >>>= 7) {
            bytes[this.position++] = (byte) ((int) value & 0x7f | 0x80);
        }
        bytes[this.position++] = (byte) (int) value;
    }

    @Override
    public final void writeInt32Value(int value) {
        // A non-negative value takes at most 5 bytes as a 32-bit varint; a negative int is
        // sign-extended to a long and written as a 64-bit varint, so -1 takes 10 bytes.
        if (value >= 0) {
            writeUInt32Value(value);
        } else {
            writeUInt64Value(value);
        }
    }

    public final void writeByteString(ByteSequence bytes) {
        // Writes the length prefix, then the sequence writes its own bytes back through this
        // output.
        writeUInt32Value(bytes.size());
        bytes.writeTo(this);
    }

    @Override
    public final void writeRaw(int offset, byte[] bytes, int length) {
        // The argument order differs: writeRaw takes the offset first, writeRawBytes takes the
        // array first.
        writeRawBytes(bytes, offset, length);
    }

    @Override
    public final void writeByteStringField(int fieldNumber, ByteSequence bytes) {
        // Wire type 2 marks a length-delimited field; writeFieldTag reserves its own room, unlike
        // writeTag.
        writeFieldTag(fieldNumber, 2);
        writeByteString(bytes);
    }

    @Override
    public final void writeBoolField(int fieldNumber, boolean value) {
        // Reserves 11 bytes, more than a tag of at most 5 bytes plus the single value byte need;
        // true is stored as 1 and false as 0.
        ensureSpace(11);
        writeTag(fieldNumber, 0);
        int index = this.position++;
        this.buffer[index] = (byte) (value ? 1 : 0);
    }

    @Override
    public final void writeFixed32Value(int value) {
        ensureSpace(4);
        writeFixed32NoTag(value);
    }

    @Override
    public final void writeInt32Field(int fieldNumber, int value) {
        // 20 bytes covers a 5-byte tag plus the 10-byte varint of a negative value.
        ensureSpace(20);
        writeTag(fieldNumber, 0);
        if (value >= 0) {
            writeUInt32NoTag(value);
        } else {
            writeUInt64NoTag(value);
        }
    }

    /**
     * A tag is the field number shifted left 3 bits, ORed with the wire type; field 1 with wire
     * type 2 gives 0x0A. It is written without a room check, so the caller must already have
     * called ensureSpace.
     */
    public final void writeTag(int fieldNumber, int wireType) {
        writeUInt32NoTag(fieldNumber << 3 | wireType);
    }

    @Override
    public final void writeUInt64Field(int fieldNumber, long value) {
        ensureSpace(20);
        writeTag(fieldNumber, 0);
        writeUInt64NoTag(value);
    }

    @Override
    public final void writeMessageField(int fieldNumber, EncodableMessage message, MessageSchema schema) {
        // The size prefix is computed before the body is written, so getSerializedSize must report
        // exactly the bytes that schema.writeTo then produces through writerAdapter; a message
        // that is not a MessageBase fails the cast.
        writeFieldTag(fieldNumber, 2);
        writeUInt32Value(((MessageBase) message).getSerializedSize(schema));
        schema.writeTo(message, writerAdapter);
    }

    @Override
    public final void writeUInt32Value(int value) {
        // 5 bytes is the longest 32-bit varint.
        ensureSpace(5);
        writeUInt32NoTag(value);
    }

    // Little-endian fixed 64-bit value straight into the buffer.
    public final void writeFixed64NoTag(long value) {
        int i = this.position;
        byte[] bytes = this.buffer;
        bytes[i++] = (byte) (int) (value & 0xffL);
        bytes[i++] = (byte) (int) (value >> 8 & 0xffL);
        bytes[i++] = (byte) (int) (value >> 16 & 0xffL);
        bytes[i++] = (byte) (int) (0xffL & value >> 24);
        bytes[i++] = (byte) ((int) (value >> 32) & 0xff);
        bytes[i++] = (byte) ((int) (value >> 40) & 0xff);
        bytes[i++] = (byte) ((int) (value >> 48) & 0xff);
        // Position moves past all 8 bytes before the last store; 0x0102030405060708 is stored as
        // 08 07 06 05 04 03 02 01. Callers reserve the 8 bytes first.
        this.position = i + 1;
        bytes[i] = (byte) ((int) (value >> 56) & 0xff);
    }

    @Override
    public final int spaceLeft() {
        // Output to a stream has no fixed remaining capacity, so this always throws.
        throw new UnsupportedOperationException("spaceLeft() can only be called on CodedOutputStreams that are writing to a flat array or ByteBuffer.");
    }

    public final void writeStringValue(String value) {
        try {
            try {
                // Each UTF-16 char needs at most 3 UTF-8 bytes, so three times the length bounds
                // the encoded size.
                int maxLength = value.length() * 3;
                int maxLengthVarintSize = CodedOutputBase.varintSize(maxLength);
                // Checked against the whole buffer: when even an empty buffer could not hold the
                // worst case, the encoded bytes are passed to writeRawBytes, which can spill them
                // to the stream.
                if (maxLengthVarintSize + maxLength > this.limit) {
                    // Too long for the buffer: encode into a temporary array first.
                    byte[] encoded = new byte[maxLength];
                    int actualLength = Utf8Codec.PROCESSOR.encode(value, encoded, 0, maxLength);
                    writeUInt32Value(actualLength);
                    writeRawBytes(encoded, 0, actualLength);
                    return;
                }
                // Otherwise a flush happens only when the worst case does not fit in the room
                // left; after it, the worst case fits.
                if (maxLengthVarintSize + maxLength > this.limit - this.position) {
                    flushBuffer();
                }
                // When the prefix for the shortest encoding (one byte per char) has the same
                // varint width as the prefix for the longest, the width is fixed before encoding.
                // For example, 10 chars give 10 and 30, both 1 byte; 50 chars give 50 (1 byte) and
                // 150 (2 bytes), so the exact length is measured first.
                int minLengthVarintSize = CodedOutputBase.varintSize(value.length());
                int oldPosition = this.position;
                try {
                    if (minLengthVarintSize == maxLengthVarintSize) {
                        // The length prefix size is known up front: encode after it, then fill it in.
                        int start = oldPosition + minLengthVarintSize;
                        this.position = start;
                        // encode returns the absolute index after its last byte, so the encoded
                        // length is that index minus oldPosition and the prefix width.
                        int newPosition = Utf8Codec.PROCESSOR.encode(value, this.buffer, start, this.limit - start);
                        this.position = oldPosition;
                        writeUInt32NoTag(newPosition - oldPosition - minLengthVarintSize);
                        this.position = newPosition;
                    } else {
                        // The widths differ, so the exact UTF-8 length is computed and written as
                        // the prefix before the text is encoded.
                        int length = Utf8Codec.encodedLength(value);
                        writeUInt32NoTag(length);
                        this.position = Utf8Codec.PROCESSOR.encode(value, this.buffer, this.position, length);
                    }
                } catch (MalformedTextException e) {
                    // Drops any partly written prefix or text, so the outer handler starts again
                    // from the original position.
                    this.position = oldPosition;
                    throw e;
                } catch (ArrayIndexOutOfBoundsException e2) {
                    // Running past the end of buffer is reported as OutputSpaceException.
                    throw new OutputSpaceException(e2);
                }
            } catch (MalformedTextException e3) {
                // Malformed text is passed, together with the exception, to writeMalformedString
                // from the base class.
                writeMalformedString(value, e3);
            }
        } catch (Throwable thrown) {
            // Checked exceptions, such as an IOException from flushBuffer, pass through unchanged
            // by way of sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void writeFixed64Field(int fieldNumber, long value) {
        ensureSpace(18);
        writeTag(fieldNumber, 1);
        writeFixed64NoTag(value);
    }

    // Little-endian fixed 32-bit value straight into the buffer.
    public final void writeFixed32NoTag(int value) {
        int i = this.position;
        byte[] bytes = this.buffer;
        bytes[i++] = (byte) (value & 0xff);
        bytes[i++] = (byte) (value >> 8 & 0xff);
        bytes[i++] = (byte) (value >> 16 & 0xff);
        // As in writeFixed64NoTag, position moves past all 4 bytes before the last store;
        // 0x01020304 is stored as 04 03 02 01.
        this.position = i + 1;
        bytes[i] = (byte) (value >> 24 & 0xff);
    }

    @Override
    public final void writeStringField(int fieldNumber, String value) {
        writeFieldTag(fieldNumber, 2);
        writeStringValue(value);
    }

    @Override
    public final void writeFixed32Field(int fieldNumber, int value) {
        ensureSpace(14);
        // Wire type 5 marks a fixed 32-bit field, as wire type 1 above marks a fixed 64-bit one.
        writeTag(fieldNumber, 5);
        writeFixed32NoTag(value);
    }

    @Override
    public final void writeByte(byte b) {
        // Flushes only when the buffer is completely full, so single bytes use it to the last
        // slot.
        if (this.position == this.limit) {
            flushBuffer();
        }
        int i = this.position;
        this.position = i + 1;
        this.buffer[i] = b;
    }

    @Override
    public final void writeFixed64Value(long value) {
        ensureSpace(8);
        writeFixed64NoTag(value);
    }

    public final void writeRawBytes(byte[] bytes, int offset, int length) {
        try {
            int pos = this.position;
            int lim = this.limit;
            int available = lim - pos;
            byte[] buf = this.buffer;
            if (available >= length) {
                System.arraycopy(bytes, offset, buf, pos, length);
                this.position += length;
            } else {
                // Fill the buffer, flush it, then buffer or write the rest directly.
                System.arraycopy(bytes, offset, buf, pos, available);
                int restOffset = offset + available;
                int rest = length - available;
                this.position = lim;
                flushBuffer();
                // What remains after the flush is buffered if it fits in an empty buffer;
                // otherwise it goes straight to out. With limit 20 and position 15, 30 bytes copy
                // 5, flush 20, then write 25 directly, while 10 bytes copy 5, flush, then buffer
                // 5, leaving position at 5.
                if (rest <= lim) {
                    System.arraycopy(bytes, restOffset, buf, 0, rest);
                    this.position = rest;
                } else {
                    this.out.write(bytes, restOffset, rest);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void writeUInt32Field(int fieldNumber, int value) {
        ensureSpace(20);
        writeTag(fieldNumber, 0);
        writeUInt32NoTag(value);
    }

    public final void ensureSpace(int required) {
        // A request larger than limit would still not fit after the flush; the constructor's
        // 20-byte minimum keeps every request in this class within that size.
        if (this.limit - this.position < required) {
            flushBuffer();
        }
    }

    @Override
    public final void writeFieldTag(int fieldNumber, int wireType) {
        // Uses the same tag layout as writeTag, but goes through writeUInt32Value so room is
        // reserved first.
        writeUInt32Value(fieldNumber << 3 | wireType);
    }

    public final void flushBuffer() {
        try {
            // Sends the buffered bytes even when there are none; if write throws, position is left
            // unchanged and the bytes stay buffered.
            this.out.write(this.buffer, 0, this.position);
            this.position = 0;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void writeUInt64Value(long value) {
        // 10 bytes is the longest 64-bit varint.
        ensureSpace(10);
        writeUInt64NoTag(value);
    }

    // Varint encoding straight into the buffer: 7 bits per byte, high bit marks continuation.
    public final void writeUInt32NoTag(int value) {
        boolean unsafe = CodedOutputBase.UNSAFE_ARRAY_OPS;
        byte[] bytes = this.buffer;
        if (unsafe) {
            // The unsigned shift treats a negative int as unsigned, so it takes 5 bytes; callers
            // reserve up to 5 bytes, since nothing checks for room here.
            for (; (value & ~0x7f) != 0; value >>>= 7) {
                UnsafeBytes.putByte(bytes, this.position++, (byte) (value & 0x7f | 0x80));
            }
            UnsafeBytes.putByte(bytes, this.position++, (byte) value);
            return;
        }
        for (; (value & ~0x7f) != 0; value >>>= 7) {
            bytes[this.position++] = (byte) (value & 0x7f | 0x80);
        }
        bytes[this.position++] = (byte) value;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast do nothing at run time, so the original throwable is thrown as it
        // is; the RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
