/*
 * Live entry-set view over a MultiMapBacking: size, emptiness and clear pass straight to the
 * backing object, membership asks the backing mapView's entry set, and iteration uses a
 * CollectionIterator over it. Removing an entry drops its whole key from the inner map and lowers
 * the shared totalSize. Bulk remove and retain try the base class first and fall back to
 * element-wise work if it throws UnsupportedOperationException.
 */
package com.zendetor.support;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapEntrySetView extends AbstractSetBase {
    public final MultiMapBacking backingMap;

    public MapEntrySetView(MultiMapBacking multimap) {
        super(1);
        this.backingMap = multimap;
    }

    public final boolean retainAllSafe(Collection c) {
        try {
            // Throws NullPointerException for a null collection before any work starts.
            c.getClass();
            return super.retainAll(c);
        } catch (UnsupportedOperationException cannotRemove) {
            // Fall back to retaining the matching keys in the backing key set
            int expectedSize = c.size();
            // HashSet capacity for c.size() keys at the 0.75 load factor: size 2 gives 3, size 6
            // gives 6 / 0.75 + 1 = 9, and huge sizes cap at Integer.MAX_VALUE.
            if (expectedSize < 3) {
                EnumerableChecks.checkNonnegative(expectedSize, "expectedSize");
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                expectedSize = (int) (expectedSize / 0.75F + 1.0F);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
            HashSet toRetain = new HashSet<>(expectedSize);
            for (Object obj : c) {
                // Only entries this view contains are kept, and by their key, so the retain runs
                // on the backing key set.
                if (contains(obj) && (obj instanceof Map.Entry)) {
                    toRetain.add(((Map.Entry<?, ?>) obj).getKey());
                }
            }
            return this.backingMap.keySet().retainAll(toRetain);
        }
    }

    @Override
    public final void clear() {
        clearMap();
    }

    @Override
    public final boolean contains(Object o) {
        Collection<?> collection = this.backingMap.mapView.entrySet();
        collection.getClass();
        // Lookups that throw for an unsuitable element are treated as not contained.
        try {
            return collection.contains(o);
        } catch (ClassCastException ignored) {
            return false;
        } catch (NullPointerException ignored) {
            return false;
        }
    }

    @Override 
    public final boolean isEmpty() {
        return isMapEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new CollectionIterator(this.backingMap);
    }

    @Override
    public final boolean remove(Object o) {
        if (!contains(o)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        MultiMapBacking multimap = this.backingMap;
        Objects.requireNonNull(entry);
        Map.Entry<?, ?> entry2 = entry;
        CollectionMap collectionMap = multimap.backing;
        Object key = entry2.getKey();
        Map map = collectionMap.map;
        map.getClass();
        Object removed = null;
        try {
            // A throw from the map is ignored; the method still reports true because contains
            // already matched.
            removed = map.remove(key);
        } catch (ClassCastException ignored) {
        } catch (NullPointerException ignored2) {
        }
        Collection<?> collection = (Collection) removed;
        // The removed value collection is cleared and its size taken off totalSize, so a key
        // holding 3 values lowers totalSize by 3.
        if (collection != null) {
            int removeCount = collection.size();
            collection.clear();
            collectionMap.totalSize -= removeCount;
        }
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        return removeAllSafe(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return retainAllSafe(collection);
    }

    public final boolean removeAllSafe(Collection collection) {
        try {
            collection.getClass();
            return super.removeAll(collection);
        } catch (UnsupportedOperationException 
                cannotRemove) {
            // Fall back to removing the entries one by one
            boolean z = false;
            for (Object o3 : collection) {
                // The |= makes the result true if any single removal changed the set.
                z |= remove(o3);
            }
            return z;
        }
    }

    @Override
    public final int size() {
        return mapSize();
    }

    public final int mapSize() {
        return this.backingMap.size();
    }

    public final void clearMap() {
        this.backingMap.clear();
    }

    public final boolean isMapEmpty() {
        return this.backingMap.isEmpty();
    }
}
