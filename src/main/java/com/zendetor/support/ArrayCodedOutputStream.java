/*
 * Writes the protocol-buffer wire format into a caller's byte array, moving the public position
 * field forward from index 0 with each byte. Tagged writers first emit a tag through 〇8〇〇Oo, then
 * the payload through the matching untagged writer. Payloads are varints for wire type 0,
 * little-endian fixed32 for type 5, fixed64 for type 1, and a varint length prefix plus the
 * content for type 2. Overruns in direct array stores are rethrown as OoO0ou30070o.
 */
package com.zendetor.support;

public final class ArrayCodedOutputStream extends u3007u3007O88
{
    public final byte[] buffer;
    public final int limit;
    public int position;

    /**
     * ORing start, length and the room left after the range gives a negative result if any of them
     * is negative, so one test catches all three; for an 8-byte buffer and length 10, 8 - 10 = -2
     * throws. The offset is always 0, and limit equals length.
     */
    public ArrayCodedOutputStream(byte[] buffer, int length) {
        int start = 0;
        int len = length;
        int unused = start + len;
        if ((start | len | (buffer.length - unused)) < 0) {
            throw new IllegalArgumentException(String.format("Array range is invalid. Buffer.length=%d, offset=%d, length=%d", buffer.length, start, len));
        }
        this.buffer = buffer;
        this.position = start;
        this.limit = unused;
    }

    @Override
    public void o〇8〇(byte value) {
        try {
            buffer[position++] = value;
        } catch (IndexOutOfBoundsException e) {
            throw new OoO0ou30070o(String.format("Pos: %d, limit: %d, len: %d", position, limit, 1), e);
        }
    }

    @Override
    public int ooO00〇O00() {
        // We are writing to a raw byte buffer so we have the same amount of space as what
        // we have left in our buffer.
        return limit - position;
    }

    /**
     * The value is written as an unsigned varint, so a negative int takes five bytes here against
     * the ten that OO uses.
     */
    @Override
    public void 〇00〇(int fieldNumber, int value) {
        〇8〇〇Oo(fieldNumber, 0);
        oOo8O(value);
    }

    /**
     * For field 3 with wire type 2 the tag is 3 << 3 | 2 = 26, written as the single byte 0x1A.
     */
    @Override
    public void 〇8〇〇Oo(int fieldNumber, int wireType) {
        // Tag is the field number shifted past the three wire type bits
        oOo8O(fieldNumber << 3 | wireType);
    }

    @Override
    public void OO(int value) {
        if (value >= 0) {
            oOo8O(value);
        } else {
            // Negative values are sign-extended to ten bytes
            〇〇0o〇〇OOO(value);
        }
    }

    /**
     * Emits seven bits per byte, lowest group first, with the high bit set on every byte except
     * the last: 300 (0x12C) becomes 0xAC 0x02. The unrolled branch needs three things: the
     * inherited flag oo0〇OO〇O8 is set, Ou3007u3007o8.O8〇oO8〇88() is false, and at least five bytes
     * remain. Five is the most a 32-bit varint can need.
     */
    @Override
    public void oOo8O(int value) {
        if (u3007u3007O88.oo0〇OO〇O8 && !Ou3007u3007o8.O8〇oO8〇88()
                && (ooO00〇O00() >= 5)) {
            // Optimize writing positive varints of up to 5 bytes.
            if ((value & (~0x7f)) == 0) {
                // Fast path for 1-byte case
                sy.〇O8O00oo〇(buffer, position++, (byte) value);
                return;
            }
            // 2+ byte case
            sy.〇O8O00oo〇(buffer, position++, (byte) (value | 0x80));
            if (((value >>>= 7) & (~0x7f)) == 0) {
                sy.〇O8O00oo〇(buffer, position++, (byte) value);
                return;
            }
            sy.〇O8O00oo〇(buffer, position++, (byte) (value | 0x80));
            if (((value >>>= 7) & (~0x7f)) == 0) {
                sy.〇O8O00oo〇(buffer, position++, (byte) value);
                return;
            }
            sy.〇O8O00oo〇(buffer, position++, (byte) (value | 0x80));
            if (((value >>>= 7) & (~0x7f)) == 0) {
                sy.〇O8O00oo〇(buffer, position++, (byte) value);
                return;
            }
            sy.〇O8O00oo〇(buffer, position++, (byte) (value | 0x80));
            // After three 7-bit shifts, value >>> 7 holds only bits 28 to 31, so this fifth byte
            // never needs a continuation bit.
            sy.〇O8O00oo〇(buffer, position++, (byte) (value >>> 7));
        } else {
            while (true) {
                try {
                    if ((value & (~0x7f)) == 0) {
                        buffer[position++] = (byte) value;
                        return;
                    } else {
                        buffer[position++] = (byte) ((value & 0x7f) | 0x80);
                        value >>>= 7;
                    }
                } catch (IndexOutOfBoundsException e) {
                    throw new OoO0ou30070o(String.format("Pos: %d, limit: %d, len: %d", position, limit, 1), e);
                }
            }
        }
    }

    /**
     * Uses the same seven-bit scheme over 64 bits, so it can take up to ten bytes and the fast
     * path needs ten free. For example, -1 becomes nine 0xFF bytes and a final 0x01. The unsigned
     * shift makes negative values end instead of looping on sign bits.
     */
    @Override
    public void 〇〇0o〇〇OOO(long value) {
        if (u3007u3007O88.oo0〇OO〇O8 && ooO00〇O00() >= 10) {
            while (true) {
                if ((value & ~0x7fL) == 0) {
                    sy.〇O8O00oo〇(buffer, position++, (byte) value);
                    return;
                } else {
                    sy.〇O8O00oo〇(buffer, position++, (byte) ((((int) value) & 0x7f) | 0x80));
                    value >>>= 7;
                }
            }
        } else {
            while (true) {
                try {
                    if ((value & (~0x7fL)) == 0) {
                        buffer[position++] = (byte) value;
                        return;
                    } else {
                        buffer[position++] = (byte) ((((int) value) & 0x7f) | 0x80);
                        value >>>= 7;
                    }
                } catch (IndexOutOfBoundsException e) {
                    throw new OoO0ou30070o(String.format("Pos: %d, limit: %d, len: %d", position, limit, 1), e);
                }
            }
        }
    }

    /**
     * Writes the int as four little-endian bytes: 0x12345678 becomes 78 56 34 12.
     */
    @Override
    public void Oo8O〇〇(int value) {
        try {
            buffer[position++] = (byte) (value & 0xFF);
            buffer[position++] = (byte) ((value >> 8) & 0xFF);
            buffer[position++] = (byte) ((value >> 16) & 0xFF);
            buffer[position++] = (byte) ((value >> 24) & 0xFF);
        } catch (IndexOutOfBoundsException e) {
            throw new OoO0ou30070o(String.format("Pos: %d, limit: %d, len: %d", position, limit, 1), e);
        }
    }

    @Override
    public void o〇〇(long value) {
        try {
            buffer[position++] = (byte) (((int) value) & 0xFF);
            buffer[position++] = (byte) (((int) (value >> 8)) & 0xFF);
            buffer[position++] = (byte) (((int) (value >> 16)) & 0xFF);
            buffer[position++] = (byte) (((int) (value >> 24)) & 0xFF);
            buffer[position++] = (byte) (((int) (value >> 32)) & 0xFF);
            buffer[position++] = (byte) (((int) (value >> 40)) & 0xFF);
            buffer[position++] = (byte) (((int) (value >> 48)) & 0xFF);
            buffer[position++] = (byte) (((int) (value >> 56)) & 0xFF);
        } catch (IndexOutOfBoundsException e) {
            throw new OoO0ou30070o(String.format("Pos: %d, limit: %d, len: %d", position, limit, 1), e);
        }
    }

    /**
     * Reorders the arguments from (offset, value, length) to writeByteArrayRange's (value, offset,
     * length).
     */
    @Override
    public void OO880(int offset, byte[] value, int length) {
        writeByteArrayRange(value, offset, length);
    }

    /**
     * System.arraycopy checks the whole range before copying anything, so position moves only
     * after a copy succeeds.
     */
    public final void writeByteArrayRange(byte[] value, int offset, int length) {
        try {
            System.arraycopy(value, offset, buffer, position, length);
            position += length;
        } catch (IndexOutOfBoundsException e) {
            throw new OoO0ou30070o(String.format("Pos: %d, limit: %d, len: %d", position, limit, length), e);
        }
    }

    /**
     * Uses wire type 0 with OO's signed encoding, so negative values take ten bytes.
     */
    @Override
    public void O〇O(int fieldNumber, int value) {
        〇8〇〇Oo(fieldNumber, 0);
        OO(value);
    }

    @Override
    public void o〇8o〇0〇O(int fieldNumber, int value) {
        〇8〇〇Oo(fieldNumber, 5);
        Oo8O〇〇(value);
    }

    @Override
    public void o〇(int fieldNumber, long value) {
        〇8〇〇Oo(fieldNumber, 1);
        o〇〇(value);
    }

    @Override
    public void o080〇8O0o(int fieldNumber, long value) {
        〇8〇〇Oo(fieldNumber, 0);
        〇〇0o〇〇OOO(value);
    }

    /**
     * A boolean is a one-byte varint, 0 or 1.
     */
    @Override
    public void OO〇800Oo8(int fieldNumber, boolean value) {
        〇8〇〇Oo(fieldNumber, 0);
        o〇8〇(value ? (byte) 1 : (byte) 0);
    }

    @Override
    public void OOo(int fieldNumber, ooo08u3007 value) {
        〇8〇〇Oo(fieldNumber, 2);
        writeLazyBytes(value);
    }

    @Override
    public void o〇8oo〇O8(int fieldNumber, String value) {
        〇8〇〇Oo(fieldNumber, 2);
        writeStringNoTag(value);
    }

    /**
     * The varint size prefix must come before the content, so size() is written first and
     * value.〇8〇〇00 is then called with this stream.
     */
    public final void writeLazyBytes(ooo08u3007 value) {
        int length = value.size();
        oOo8O(length);
        value.〇8〇〇00(this);
    }

    @Override
    public void oO(final int fieldNumber, final o8u30078Ou3007 value,
                             final O8O8ou3007 delegate) {
        〇8〇〇Oo(fieldNumber, 2);
        // The serialized size is written first as the length prefix.
        final int serializedSize = ((u30070u3007oo00) value).getSerializedSize(delegate);
        oOo8O(serializedSize);
        // Wire type 2 needs the byte count ahead of the payload, so the size is taken from the
        // delegate before delegate.〇o〇0O〇0O receives the value and 〇00oOOo.
        delegate.〇o〇0O〇0O(value, 〇00oOOo);
    }

    /**
     * value.length() * 3 serves as the upper bound on the encoded size and value.length() as the
     * lower; c00.O8〇oO8〇88.〇0 returns the new end position.
     */
    public final void writeStringNoTag(String value) {
        int startPos = position;
        try {
            int maxLengthVarIntSize = u3007u3007O88.〇〇0〇88(value.length() * 3);
            // If 〇〇0〇88 gives the same width for both bounds, that width is reserved, the string
            // is encoded after the gap, and the prefix is written back into it. Otherwise c00.〇Ooo
            // measures the string first and the prefix is written ahead of it.
            if (maxLengthVarIntSize == u3007u3007O88.〇〇0〇88(value.length())) {
                int minLengthVarIntSize = maxLengthVarIntSize;
                // Save the current position and increment past the length field. We'll come back
                // and write the length field after the encoding is complete.
                int lengthPos = position;
                position = lengthPos + minLengthVarIntSize;
                int endPos = c00.O8〇oO8〇88.〇0(value, buffer, position, limit - position);

                // Write the length field, then continue with the actual string.
                position = lengthPos;
                // With lengthPos 10, a one-byte reserve and endPos 16, the string took 16 - 10 - 1
                // = 5 bytes; the backfill relies on the prefix filling exactly the reserved bytes.
                int length = endPos - lengthPos - minLengthVarIntSize;
                oOo8O(length);
                position = endPos;
            } else {
                int length = c00.〇Ooo(value);
                oOo8O(length);
                position = c00.O8〇oO8〇88.〇0(value, buffer, position, limit - position);
            }
        } catch (a00 unused) {
            // Rewinding to startPos drops any partly written prefix or bytes before the string and
            // the exception go to 〇O〇〇8O0.
            position = startPos;
            〇O〇〇8O0(value, unused);
        } catch (IndexOutOfBoundsException e) {
            throw new OoO0ou30070o(e);
        }
    }
}
