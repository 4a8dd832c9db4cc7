/*
 * An Operation chained to the one before it that, when applied, writes a fixed value of a fixed
 * bit width through the given BitWriter and ignores the data array.
 */
package com.zendetor.support;

public final class BitFieldOperation extends Operation {
    public final short value;
    public final short width;

    public BitFieldOperation(Operation previous, int value, int width) {
        super(previous);

        // Both arguments are narrowed to short, so only their low 16 bits are kept.
        this.value = (short) value;
        this.width = (short) width;
    }

    @Override
    public final void apply(BitWriter writer, byte[] data) {
        writer.write(this.value, this.width);
    }

    @Override
    public final String toString() {
        // Example: width 4 and value 1 give binary 10001, printed as <0001>; bits of value above
        // width are masked off.
        short width = this.width;
        // a leading 1 bit keeps the zero padding, then substring(1) drops it
        return '<' + Integer.toBinaryString(1 << width | ((1 << width) - 1 & this.value | 1 << width)).substring(1) + '>';
    }
}
