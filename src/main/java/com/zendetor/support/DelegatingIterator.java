/*
 * Forwards hasNext, next and remove straight to a wrapped iterator, exposing it under a different
 * type.
 */
package com.zendetor.support;

import java.util.Iterator;

public final class DelegatingIterator implements Iterator {
    public final Iterator delegate;

    public DelegatingIterator(Iterator it) {
        // getClass throws NullPointerException here, so a null iterator fails at construction
        // rather than on first use.
        it.getClass();
        this.delegate = it;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return this.delegate.next();
    }

    @Override
    public final void remove() {
        this.delegate.remove();
    }
}
