/*
 * Reports whether unvisited elements of a ByteString2 remain.
 */
package com.zendetor.support;

public final class ValueListIterator extends BaseIterator {
    public final ByteString2 list;
    public final int size;
    public int index = 0;

    public ValueListIterator(ByteString2 bytesList) {
        this.list = bytesList;
        // The size is read once, so later size changes are ignored.
        this.size = bytesList.size();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }
}
