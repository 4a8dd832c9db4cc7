/*
 * Immutable list view over the first length slots of an array, starting at offset 0.
 */
package com.zendetor.support;

public final class ImmutableArrayList extends ImmutableList {
    /**
     * Shared zero-length instance.
     */
    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableArrayList(int length, Object[] elements) {
        // The array is stored as given, and length may be smaller than the array; only indices
        // below length are exposed.
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final Object get(int i) {
        ParcelWriter.checkIndex(i, this.length);
        Object obj = this.elements[i];
        // Calling getClass on a null element throws NullPointerException, so get never returns
        // null.
        obj.getClass();
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        // objArr must have room for length elements from index 0, or System.arraycopy throws.
        System.arraycopy(this.elements, 0, objArr, 0, this.length);
        return this.length;
    }

    @Override
    public final int internalSize() {
        return this.length;
    }
}
