/*
 * Read-only iterator base whose next walks a source by index up to a limit; remove always throws.
 */
package com.zendetor.support;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class BaseCursorIterator implements Iterator {
    @Override
    public final Object next() {
        // Any subclass that is not an IndexedIterator fails here with ClassCastException.
        IndexedIterator iterator = (IndexedIterator) this;
        int i = iterator.position;
        if (i < iterator.limit) {
            iterator.position = i + 1;
            return iterator.source.elementAt(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
