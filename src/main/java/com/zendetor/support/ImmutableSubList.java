/*
 * Presents a window of length elements starting at offset in a delegate list, translating every
 * index by offset and sharing the delegate's backing array instead of copying it.
 */
package com.zendetor.support;

/** A view of a range of another immutable list. */

public final class ImmutableSubList extends ImmutableList {
    public final transient int offset;
    public final transient int length;
    public final ImmutableList delegate;
    public ImmutableSubList(ImmutableList delegate, int offset, int length) {
        super();
        this.delegate = delegate;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return this.delegate.internalArray();
    }

    @Override
    public final Object get(int index) {
        // Checks against length rather than the delegate's size, so index 3 fails when length is 3
        // even if the delegate holds more.
        Preconditions.checkElementIndex(index, this.length);
        return this.delegate.get((index + this.offset));
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int internalArrayStart() {
        return (this.delegate.internalArrayStart() + this.offset);
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
        // Rebases the range onto the delegate instead of nesting views: with offset 2, a sublist
        // from 1 to 3 asks the delegate for 3 to 5.
        return this.delegate.subList((fromIndex + this.offset), (toIndex + this.offset));
    }

    @Override
    public final int internalArrayEnd() {
        return (this.delegate.internalArrayStart() + this.offset + this.length);
    }
}
