/*
 * Wraps an ordered list of TreeElement values and lets it act as one scalar value when it holds
 * exactly one element. Each getAs* accessor goes through getSingle, which unwraps that element and
 * delegates to it. Equality and hashing follow the element list, so two instances are equal when
 * they hold equal elements in the same order.
 */
package com.zendetor.support;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeNumber extends TreeElement implements Iterable {
    public final ArrayList elements = new ArrayList();

    public CompositeNumber() {
    }

    /**
     * Casts the stored element; an index outside 0..size-1 throws IndexOutOfBoundsException from
     * the list.
     */
    public final TreeElement getElement(int elem) {
        return (TreeElement)this.elements.get(elem);
    }

    // scalar accessors are only valid for a single-element array
    public final TreeElement getSingle() {
        ArrayList byDefault = this.elements;
        int i = byDefault.size();
        if (i != 1) {
            // An empty list and a list of two or more elements both end here, and the message
            // carries the actual size.
            throw new IllegalStateException(StringUtils2.concatInt("Array must have size 1, but has size ", i));
        }
        return (TreeElement)byDefault.get(0);
    }

    @Override
    public final long getAsLong() {
        return this.getSingle().getAsLong();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof CompositeNumber) return ((CompositeNumber)obj).elements.equals(this.elements);
        return false;
    }

    @Override
    public final int hashCode() {
        return this.elements.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return this.elements.iterator();
    }

    public final int size() {
        return this.elements.size();
    }

    @Override
    public final String getAsString() {
        return this.getSingle().getAsString();
    }

    @Override
    public final BigDecimal getAsBigDecimal() {
        return this.getSingle().getAsBigDecimal();
    }

    @Override
    public final int getAsInt() {
        return this.getSingle().getAsInt();
    }
}
