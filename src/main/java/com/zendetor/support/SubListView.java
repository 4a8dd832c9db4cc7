/*
 * Presents a window of another immutable list: index i reads backing index i + offset, and the
 * size is fixed at construction. Bounds are checked against sizeValue before shifting, e.g. offset
 * 3 makes get(2) read backing index 5. Taking a sublist goes straight to the backing list with
 * shifted bounds, so views never nest.
 */
package com.zendetor.support;

import java.util.Iterator;
import java.util.ListIterator;

public final class SubListView 
extends ImmutableListBase {

    public final ImmutableListBase backingList;
    public final transient int offset;
    public final transient int sizeValue;

    public final ListIterator listIterator() {
        return this.listIterator(0);
    }

    public final Iterator iterator() {
        return this.listIterator(0);
    }

    public final Object[] backingArray() {
        return this.backingList.backingArray();
    }

    public final Object get(int index) {
        KeyHandle.checkElementIndex(index, this.sizeValue);
        int backingIndex = index + this.offset;
        return this.backingList.get(backingIndex);
    }

    public final ImmutableListBase subList(int fromIndex, int toIndex) {
        KeyHandle.checkPositionIndexes(fromIndex, toIndex, this.sizeValue);
        int offset = this.offset;
        // Example with offset 3: subList(1, 4) becomes backingList.subList(4, 7).
        return this.backingList.subList(fromIndex += offset, toIndex += offset);
    }

    public final int sourceOffset() {
        return this.backingList.sourceOffset() + this.offset;
    }

    public final int totalSize() {
        // Adds the backing list's own source offset, this offset and the size, giving where this
        // window ends in the source.
        return this.backingList.sourceOffset() + this.offset + this.sizeValue;
    }


    @Override
    public final boolean isRandomAccess() {
        return true;
    }

    @Override
    public final int size() {
        return sizeValue;
    }

    public SubListView(final ImmutableListBase list,
                       final int offset,
                       final int sizeValue) {
        super();
        this.backingList = list;
        this.offset = offset;
        this.sizeValue = sizeValue;
    }

}
