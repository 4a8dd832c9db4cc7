/*
 * Walks an array from index zero to its end, one element per call to next; the object is its own
 * Iterable, so a for-each loop over it consumes it once, and removal is not supported.
 */
package com.zendetor.support;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ArrayIterator implements Iterator, Iterable {
    public final Object[] array;
    public int index;

    public ArrayIterator(Object[] array) {
        this.array = array;
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public final Iterator iterator() {
        // A second loop over the same object resumes at the current index, so it finds nothing
        // once the array is drained.
        return this;
    }

    @Override
    public final Object next() {
        if (this.index >= this.array.length) {
            throw new NoSuchElementException();
        }
        Object obj = this.array[this.index];
        this.index++;
        return obj;
    }


    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
