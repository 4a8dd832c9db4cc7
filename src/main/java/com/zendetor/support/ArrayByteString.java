/*
 * Holds bytes in an array where only the first length entries count as content; byteAt checks
 * bounds before reading, while internalByteAt reads the array with no check.
 */
package com.zendetor.support;

public final class ArrayByteString extends ByteString2 {
    public final int length;

    public ArrayByteString(byte[] bArr, int i) {
        super(bArr);
        ByteRanges.checkLength(i, bArr.length);
        this.length = i;
    }

    @Override
    public final void makeReadOnly() {
    }

    @Override
    public final byte internalByteAt(int i) {
        return this.bytes[i];
    }

    @Override
    public final byte byteAt(int i) {
        int i2 = this.length;
        // negative when i < 0 or i >= length
        if ((i2 - (i + 1) | i) < 0) {
            if (i < 0) {
                throw new ArrayIndexOutOfBoundsException(StringUtils2.concatInt("Index < 0: ", i));
            }
            // Also reached when i equals length: with length 4 and i 4, 4 - 5 is -1, so this
            // exception is thrown.
            throw new ArrayIndexOutOfBoundsException(StringUtils2.concatIntsAndStrings("Index > length: ", i, ", ", i2));
        }
        return this.bytes[i];
    }

    @Override
    public final int size() {
        return this.length;
    }
}
