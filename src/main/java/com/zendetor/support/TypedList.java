/*
 * A List that forwards every operation to a wrapped list, so that list holds all the state that
 * gets serialized; elementType and extra are transient slots. Deserialization first prepares
 * ObjectInputGuard and reads fields through a guard stream when a handler is configured and not
 * disabled. When that is not used, or throws NotActiveException, it falls back to the raw stream
 * and passes each non-null element's class name that TypeRegistry does not know to
 * RegisterDataInput's check. set is lenient and grows the list instead of rejecting an index at or
 * past the end.
 */
package com.zendetor.support;

import java.io.IOException;
import java.io.NotActiveException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class TypedList extends ListBase implements List, Cloneable, RandomAccess, Serializable {
    public final List delegate;
    
    /**
     * Transient, so it is not written and is null after deserialization.
     */
    public transient Type elementType;

    public transient Object extra;

    private static final long serialVersionUID = 1L;

    public TypedList() {
        this.delegate = new ArrayList();
    }

    /**
     * The given list is wrapped, not copied, so changes through either reference are seen by both.
     */
    public TypedList(final ArrayList delegate) {
        this.delegate = delegate;
    }

    public TypedList(final int initialCapacity) {
        this.delegate = new ArrayList(initialCapacity);
    }

    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        ObjectInputGuard.prepare();
        ObjectInputStream objectInputFilter = null;
        // A guard stream is built only when a handler exists and guarding is not disabled.
        if (ObjectInputGuard.handler != null && !ObjectInputGuard.disabled) {
            objectInputFilter = new ObjectInputGuard(in);
        }
        if (objectInputFilter != null) {
            try {
                // A successful guarded read returns here, so the element class check below runs
                // only on the fallback path.
                objectInputFilter.defaultReadObject();
                return;
            }
            catch (NotActiveException e) {
                // falls back to reading from the original stream
            }
        }
        in.defaultReadObject();
        // Null elements are skipped because they have no class to check.
        for (final Object next : this.delegate) {
            if (next == null) {
                continue;
            }
            final String className = next.getClass().getName();
            // Only class names TypeRegistry does not find are passed to the check, together with
            // the default flag.
            if (TypeRegistry.find(className) == null) {
                RegisterDataInput.INSTANCE.check(className, ListBase.DEFAULT_FLAG, null);
            }
        }
    }

    @Override
    public final void add(final int n, final Object o) {
        this.delegate.add(n, o);
    }

    @Override
    public final boolean add(final Object o) {
        return this.delegate.add(o);
    }

    @Override
    public final boolean addAll(final int n, final Collection collection) {
        return this.delegate.addAll(n, collection);
    }

    @Override
    public final boolean addAll(final Collection collection) {
        return this.delegate.addAll(collection);
    }

    @Override
    public final void clear() {
        this.delegate.clear();
    }

    @Override
    public final Object clone() {
        // A shallow copy: a new ArrayList holds the same element references, so adding or removing
        // on the clone leaves this list intact; elementType and extra are not carried over.
        return new TypedList(new ArrayList(this.delegate));
    }

    @Override
    public final boolean contains(final Object o) {
        return this.delegate.contains(o);
    }

    @Override
    public final boolean containsAll(final Collection collection) {
        return this.delegate.containsAll(collection);
    }

    @Override
    public final boolean equals(final Object o) {
        // Equality and hash code are the wrapped list's, so element order and content decide them.
        return this.delegate.equals(o);
    }

    @Override
    public final Object get(final int n) {
        return this.delegate.get(n);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final int indexOf(final Object o) {
        return this.delegate.indexOf(o);
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // Iterators come from the wrapped list, so removing through them changes this list.
        return this.delegate.iterator();
    }

    @Override
    public final int lastIndexOf(final Object o) {
        return this.delegate.lastIndexOf(o);
    }

    @Override
    public final ListIterator listIterator() {
        return this.delegate.listIterator();
    }

    @Override
    public final ListIterator listIterator(final int n) {
        return this.delegate.listIterator(n);
    }

    @Override
    public final Object remove(final int n) {
        return this.delegate.remove(n);
    }

    @Override
    public final boolean remove(final Object o) {
        return this.delegate.remove(o);
    }

    @Override
    public final boolean removeAll(final Collection collection) {
        return this.delegate.removeAll(collection);
    }

    @Override
    public final boolean retainAll(final Collection collection) {
        return this.delegate.retainAll(collection);
    }

    @Override
    public final Object set(final int n, final Object o) {
        final List delegate = this.delegate;
        // An index of -1 appends and returns null.
        if (n == -1) {
            delegate.add(o);
            return null;
        }
        // An index at or past the end pads with nulls and then appends, so the value lands exactly
        // at n. Example: size 2, set(5, x) adds nulls at 2, 3 and 4, puts x at 5 and returns null.
        if (delegate.size() <= n) {
            for (int i = delegate.size(); i < n; ++i) {
                delegate.add(null);
            }
            delegate.add(o);
            return null;
        }
        // An index inside the list replaces the element and returns the old one; other negative
        // indexes go to the wrapped list's set.
        return delegate.set(n, o);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final List subList(final int n, final int n2) {
        // The sublist is a view backed by the wrapped list, so changes through it show here.
        return this.delegate.subList(n, n2);
    }

    @Override
    public final Object[] toArray() {
        return this.delegate.toArray();
    }

    @Override
    public final Object[] toArray(final Object[] array) {
        return this.delegate.toArray(array);
    }
}
