/*
 * Iterator over several views of a map-based multimap and of a bounded linked map, with kind,
 * fixed by the constructor used, selecting how hasNext, next and remove behave. current holds
 * state for each kind: the last key returned, the value collection of the last entry, the last
 * entry itself, or for kind 3 the delegate captured at creation, which is later compared to detect
 * that the wrapped collection changed delegates. remove keeps the owning multimap's totalSize in
 * step with the values it drops.
 */
package com.zendetor.support;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.RandomAccess;

public class CollectionIterator implements Iterator {
    public final int kind;
    public final Iterator iterator;
    public Object current;
    public final Object owner;

    /**
     * Kind 0 walks the keys of the bounded map's backing map, and remove goes through the owner
     * rather than the key iterator.
     */
    public CollectionIterator(BoundedLinkedMap boundedLinkedMap) {
        this.kind = 0;
        this.owner = boundedLinkedMap;
        this.iterator = ((AbstractMap) boundedLinkedMap.backingMap).keySet().iterator();
    }

    /**
     * Kind 1 walks the asMap entries and yields each key paired with a wrapped view of its value
     * list.
     */
    public CollectionIterator(AsMap asMap) {
        this.kind = 1;
        this.owner = asMap;
        this.iterator = asMap.map.entrySet().iterator();
    }

    /**
     * Kind 2 yields keys from the supplied entry iterator and keeps the entry, so remove can clear
     * its values.
     */
    public CollectionIterator(MultimapKeySet multimapKeySet, Iterator it) {
        this.kind = 2;
        this.owner = multimapKeySet;
        this.iterator = it;
    }

    /**
     * Kind 3 iterates a wrapped collection's delegate, using a list iterator when the delegate is
     * a List. The delegate is remembered in current for the comodification check.
     */
    public CollectionIterator(WrappedCollection wrappedCollection) {
        this.kind = 3;
        this.owner = wrappedCollection;
        Collection collection = wrappedCollection.delegate;
        this.current = collection;
        this.iterator = collection instanceof List ? ((List) collection).listIterator() : collection.iterator();
    }

    /**
     * Same as the previous constructor, except that the caller supplies the list iterator, so its
     * starting position is the caller's choice.
     */
    public CollectionIterator(WrappedCollection wrappedCollection, ListIterator listIterator) {
        this.kind = 3;
        this.owner = wrappedCollection;
        this.current = wrappedCollection.delegate;
        this.iterator = listIterator;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.iterator.hasNext();
            case 1:
                return this.iterator.hasNext();
            case 2:
                return this.iterator.hasNext();
            case 3:
                // Each hasNext and next call first confirms that the wrapped collection still uses
                // the same delegate.
                checkForComodification();
                return this.iterator.hasNext();
            default:
                EnumValue enumValue = (EnumValue) this.current;
                // The iteration ends at a null value or at a constant named __UNKNOWN_CONSTANT__.
                return (enumValue == null || enumValue.name().equals("__UNKNOWN_CONSTANT__")) ? false : true;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                Object next = this.iterator.next();
                this.current = next;
                return next;
            case 1:
                Map.Entry entry = (Map.Entry) this.iterator.next();
                // The value collection is kept so that remove can subtract its size and clear it.
                this.current = (Collection) entry.getValue();
                AsMap asMap = (AsMap) this.owner;
                Object key = entry.getKey();
                List list = (List) entry.getValue();
                WrappedMap wrappedMap = (WrappedMap) asMap.owner;
                // Random-access lists keep that marker on their wrapper
                WrappedList wrappedList = list instanceof RandomAccess
                        ? new RandomAccessWrappedList(wrappedMap, key, list, null)
                        : new WrappedList(wrappedMap, key, list, null);
                return new ImmutableEntry(key, wrappedList);
            case 2:
                Map.Entry entry2 = (Map.Entry) this.iterator.next();
                this.current = entry2;
                return entry2.getKey();
            case 3:
                checkForComodification();
                return this.iterator.next();
            default:
                EnumValue enumValue = (EnumValue) this.current;
                // Reads one step ahead: the value returned is the one fetched last time, and the
                // next one is read now, or set to null when the underlying iterator is exhausted.
                this.current = this.iterator.hasNext() ? (EnumValue) this.iterator.next() : null;
                return enumValue;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        int i = this.kind;
        Iterator it = this.iterator;
        Object obj = this.owner;
        switch (i) {
            case 0:
                // Calling remove before next, or twice in a row, throws, because current is
                // cleared after each removal.
                if (this.current == null) {
                    throw new IllegalStateException();
                }
                ((BoundedLinkedMap) obj).remove(this.current);
                this.current = null;
                return;
            case 1:
                KeyHandle.checkState("no calls to next() since the last call to remove()", ((Collection) this.current) != null);
                it.remove();
                AbstractMapBasedMultimap abstractMapBasedMultimap = ((AsMap) obj).owner;
                // Size is read before clear, or it would be 0. A key holding 3 values lowers
                // totalSize by 3.
                abstractMapBasedMultimap.totalSize -= ((Collection) this.current).size();
                ((Collection) this.current).clear();
                this.current = null;
                return;
            case 2:
                KeyHandle.checkState("no calls to next() since the last call to remove()", this.current != null);
                // The value collection is taken from the entry before the entry is removed, and
                // its size before clearing, so totalSize drops by the real count.
                Collection collection = (Collection) ((Map.Entry) this.current).getValue();
                it.remove();
                AbstractMapBasedMultimap abstractMapBasedMultimap2 = ((MultimapKeySet) obj).outer;
                abstractMapBasedMultimap2.totalSize -= collection.size();
                collection.clear();
                this.current = null;
                return;
            case 3:
                it.remove();
                WrappedCollection wrappedCollection = (WrappedCollection) obj;
                AbstractMapBasedMultimap abstractMapBasedMultimap3 = wrappedCollection.owner;
                // totalSize counts individual values, so removing one element lowers it by exactly
                // one.
                abstractMapBasedMultimap3.totalSize--;
                wrappedCollection.removeIfEmpty();
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Refreshes the wrapped collection, then throws ConcurrentModificationException if its
     * delegate is no longer the same object this iterator started on.
     */
    public final void checkForComodification() {
        WrappedCollection wrappedCollection = (WrappedCollection) this.owner;
        wrappedCollection.refreshIfEmpty();
        if (wrappedCollection.delegate != ((Collection) this.current)) {
            throw new ConcurrentModificationException();
        }
    }
}
