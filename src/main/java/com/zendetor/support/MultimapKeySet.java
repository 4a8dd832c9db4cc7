/*
 * Key-set view over a multimap's backing map from keys to collections. Lookups, size, equality and
 * hashing defer to the map's own key set. Iteration wraps the map's entry iterator in a
 * CollectionIterator. Removing a key clears its collection and subtracts that collection's size
 * from the outer totalSize, keeping the overall count in step.
 */
package com.zendetor.support;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MultimapKeySet extends AbstractKeySet {
    public final CollectionMap outer;
    public final Map map;

    public MultimapKeySet(CollectionMap collectionMap, Map map) {
        super(1);
        this.outer = collectionMap;
        map.getClass();
        this.map = (Map) map;
    }

    @Override
    public final void clear() {
        // Removes entries one by one through the iterator instead of calling map.clear(), so each
        // key's removal goes through CollectionIterator.remove.
        CollectionIterator iterator = (CollectionIterator) iterator();
        while (iterator.hasNext()) {
            iterator.next();
            iterator.remove();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        return containsMapKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return map.keySet().containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || map.keySet().equals(obj);
    }

    @Override
    public final int hashCode() {
        return map.keySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return isMapEmpty();
    }

    @Override
    public final Iterator iterator() {
        Iterator it = map.entrySet().iterator();
        return new CollectionIterator(this, it);
    }

    @Override
    public final boolean remove(Object obj) {
        // Returns true only when the key held a non-empty collection; for a key with 3 values, the
        // collection is cleared, totalSize drops by 3 and true is returned. A key mapped to an
        // empty collection is still removed but reports false.
        Collection collection = (Collection) map.remove(obj);
        boolean removed = false;
        int i;
        if (collection != null) {
            i = collection.size();
            // The collection is emptied, not just dropped from the map, so anyone still holding it
            // sees it empty.
            collection.clear();
            outer.totalSize -= i;
        } else {
            i = 0;
        }
        return i > 0 ? true : removed;
    }

    @Override
    public final int size() {
        return mapSize();
    }

    public final int mapSize() {
        return map.size();
    }

    public final boolean containsMapKey(Object obj) {
        return map.containsKey(obj);
    }

    public final boolean isMapEmpty() {
        return map.isEmpty();
    }
}
