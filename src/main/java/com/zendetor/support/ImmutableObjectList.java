/*
 * Read-only indexed view over an Object array, where get(i) reads values[offset + i]. The
 * constructor always sets offset to 0.
 */
package com.zendetor.support;

public final class ImmutableObjectList extends IndexedSequence {
    /**
     * Wraps a zero-length array, so any get on it throws ArrayIndexOutOfBoundsException.
     */
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(new Object[0]);
    public final int offset;
    public final Object[] values;

    public ImmutableObjectList(Object[] values) {
        super(0, 0);
        // The caller's array is kept as is, so later writes to it show through get.
        this.values = values;
        this.offset = 0;
    }

    @Override // com.zendetor.support.IndexedSequence
    public final Object get(int i) {
        return this.values[this.offset + i];
    }
}
