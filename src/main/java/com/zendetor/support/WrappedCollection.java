/*
 * Every operation first calls refreshIfEmpty, so a view whose delegate was emptied and then
 * replaced in the owner's map picks up the stored collection again. Mutations change
 * owner.totalSize by the size difference. Key bookkeeping always happens at the root view: adding
 * to an empty collection puts the key into the map, and emptying it removes the key. A
 * subcollection records its ancestor's delegate when it is built and treats any later replacement
 * as concurrent modification.
 */
package com.zendetor.support;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

/**
 * Collection view of the values stored under one key of a {@link CollectionMap}. It keeps the
 * map's entry and total size in sync and throws {@link ConcurrentModificationException} when the
 * ancestor's delegate was replaced.
 */
public abstract class WrappedCollection extends AbstractCollection {
    /**
     * Parent pointer.
     */
    public final WrappedCollection ancestor;
    /**
     * Snapshot of the ancestor's delegate taken at construction; refreshIfEmpty compares against
     * it to detect a replacement.
     */
    public final Collection ancestorDelegate;
    public final Object key;
    public final CollectionMap owner;
    /**
     * Not final, because refreshIfEmpty may swap it for the collection currently stored in the
     * map.
     */
    public Collection delegate;

    public WrappedCollection(
            CollectionMap owner, Object key, Collection delegate, WrappedCollection ancestor) {
        this.owner = owner;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
        this.ancestorDelegate = (ancestor == null) ? null : ancestor.delegate;
    }

    /**
     * If the delegate collection is empty but the map has values for the key, replace the
     * delegate with the collection stored for the key.
     *
     * <p>For a subcollection, refresh its ancestor and validate that the ancestor's delegate has
     * not been replaced.
     */
    public final void refreshIfEmpty() {
        WrappedCollection ancestor = this.ancestor;
        if (ancestor != null) {
            ancestor.refreshIfEmpty();
            if (ancestor.delegate != ancestorDelegate) {
                throw new ConcurrentModificationException();
            }
        } else if (delegate.isEmpty()) {
            // Only a root view refreshes, and only when its delegate is empty; a subcollection
            // relies on its ancestor's refresh.
            Collection newDelegate = (Collection) owner.map.get(key);
            if (newDelegate != null) {
                delegate = newDelegate;
            }
        }
    }

    /**
     * Removes the key once the root's delegate is empty, so the map drops a key whose collection a
     * removal through this view has emptied.
     */
    public final void removeIfEmpty() {
        WrappedCollection ancestor = this.ancestor;
        if (ancestor != null) {
            ancestor.removeIfEmpty();
        } else if (delegate.isEmpty()) {
            owner.map.remove(key);
        }
    }

    /**
     * Registers at the root with the root's own delegate, since a subcollection's delegate is only
     * part of it.
     */
    public final void addKeyToMap() {
        WrappedCollection ancestor = this.ancestor;
        if (ancestor != null) {
            ancestor.addKeyToMap();
        } else {
            owner.map.put(key, delegate);
        }
    }

    @Override
    public final boolean add(Object value) {
        refreshIfEmpty();
        // Emptiness is recorded before adding, so only the change from empty to non-empty puts the
        // key in the map.
        boolean wasEmpty = delegate.isEmpty();
        boolean changed = delegate.add(value);
        if (changed) {
            owner.totalSize++;
            if (wasEmpty) {
                addKeyToMap();
            }
        }
        return changed;
    }

    @Override
    public final boolean addAll(Collection collection) {
        // An empty argument returns false at once, without refreshing or touching the map.
        if (collection.isEmpty()) {
            return false;
        }
        int oldSize = size(); // calls refreshIfEmpty
        boolean changed = delegate.addAll(collection);
        if (changed) {
            int newSize = delegate.size();
            // Uses the size difference rather than collection.size(), since a set delegate can
            // ignore duplicates; adding [a, a] to an empty set raises totalSize by 1.
            owner.totalSize += (newSize - oldSize);
            if (oldSize == 0) {
                addKeyToMap();
            }
        }
        return changed;
    }

    @Override
    public final void clear() {
        int oldSize = size(); // calls refreshIfEmpty
        // Clearing an already empty view returns without calling removeIfEmpty.
        if (oldSize == 0) {
            return;
        }
        delegate.clear();
        // Subtracting the old size, for example 3, keeps totalSize equal to the sum of all stored
        // collections.
        owner.totalSize -= oldSize;
        removeIfEmpty();
    }

    @Override
    public final boolean contains(Object value) {
        refreshIfEmpty();
        return delegate.contains(value);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        refreshIfEmpty();
        return delegate.containsAll(collection);
    }

    @Override
    public final boolean equals(Object object) {
        // The identity check returns before any refresh; otherwise equality is the delegate's
        // equality.
        if (object == this) {
            return true;
        }
        refreshIfEmpty();
        return delegate.equals(object);
    }

    @Override
    public final int hashCode() {
        refreshIfEmpty();
        return delegate.hashCode();
    }

    @Override
    public final Iterator iterator() {
        refreshIfEmpty();
        // The iterator is built after the refresh, so it starts from the current delegate.
        return new CollectionIterator(this);
    }

    @Override
    public final boolean remove(Object value) {
        refreshIfEmpty();
        boolean changed = delegate.remove(value);
        if (changed) {
            // A remove that finds nothing leaves totalSize and the map unchanged.
            owner.totalSize--;
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final boolean removeAll(Collection c) {
        if (c.isEmpty()) {
            return false;
        }
        int oldSize = size(); // calls refreshIfEmpty
        boolean changed = delegate.removeAll(c);
        if (changed) {
            int newSize = delegate.size();
            // newSize - oldSize is negative here; removing two elements from five adds -2 to
            // totalSize.
            owner.totalSize += (newSize - oldSize);
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection c) {
        // Calling getClass on a null argument throws NullPointerException before any work is done.
        c.getClass();
        int oldSize = size(); // calls refreshIfEmpty
        boolean changed = delegate.retainAll(c);
        if (changed) {
            int newSize = delegate.size();
            owner.totalSize += (newSize - oldSize);
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final int size() {
        refreshIfEmpty();
        return delegate.size();
    }

    @Override
    public final String toString() {
        refreshIfEmpty();
        return delegate.toString();
    }
}
