/*
 * Immutable bundle of table parameters, built either field by field or copied from a
 * DecodeTableSpec, with no logic of its own.
 */
package com.zendetor.support;

public final class DecodeTable {
    public final int count;
    public final int mode;
    public final int kind;
    public final int[] offsets;
    public final String[] names;
    public final int size;
    public final int limit;

    public DecodeTable(int count, int kind, int[] offsets, String[] names, int size, int limit) {
        this.count = count;
        // This constructor takes no mode argument, so tables built this way always have mode 0.
        this.mode = 0;
        this.kind = kind;
        // Arrays are kept by reference, so later changes to the caller's arrays show through here.
        this.offsets = offsets;
        this.names = names;
        this.size = size;
        this.limit = limit;
    }

    public DecodeTable(DecodeTableSpec spec) {
        this.count = spec.count;
        this.mode = spec.mode;
        this.kind = spec.kind;
        this.offsets = spec.offsets;
        this.names = spec.names;
        this.size = spec.size;
        this.limit = spec.limit;
    }
}
