/*
 * Presents a BoundedLinkedMap as a Set whose behaviour depends on kind. Kind 0 acts as an entry
 * view, matching entries against the nodes held in the map's data. Any other kind acts as a key
 * view. Removals and clear go straight to the map and change it, while add is refused for every
 * kind.
 */
package com.zendetor.support;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class CacheViewSet extends AbstractSet {
    public final BoundedLinkedMap backingMap;
    /**
     * 0 selects the entry view; every other value, including the 1 checked by toArray, selects the
     * key view.
     */
    public final int kind;
    public final BoundedLinkedMap map;

    public CacheViewSet(BoundedLinkedMap bl, int i) {
        this.kind = i;
        this.map = bl;
        // map and backingMap hold the same reference, so a method may use either one.
        this.backingMap = this.map;
    }

    public final boolean add(Object obj) {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                throw new UnsupportedOperationException("ConcurrentLinkedHashMap does not allow add to be called on entrySet()");
            default:
                // AbstractSet inherits add from AbstractCollection, which throws
                // UnsupportedOperationException, so keys cannot be added either.
                return super.add(obj);
        }
    }

    public final void clear() {
        int i = this.kind;
        BoundedLinkedMap bl = this.backingMap;
        switch (i) {
            case 0:
                bl.clear();
                return;
            default:
                bl.clear();
                return;
        }
    }

    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // An entry matches only when its key maps to a node whose value equals the entry's
                // value; a non-entry object or an absent key gives false.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    MapNode node = (MapNode) this.backingMap.data.get(entry.getKey());
                    if (node != null && node.getValue().equals(entry.getValue())) {
                        return true;
                    }
                }
                return false;
            default:
                return this.map.containsKey(obj);
        }
    }

    public final Iterator iterator() {
        int i = this.kind;
        BoundedLinkedMap bl = this.map;
        switch (i) {
            case 0:
                return new MapValueIterator(bl, 0);
            default:
                return new CollectionIterator(bl);
        }
    }

    public final boolean remove(Object obj) {
        int i = this.kind;
        boolean z = false;
        BoundedLinkedMap bl = this.backingMap;
        switch (i) {
            case 0:
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    // Passes both key and value to the map's two-argument remove and returns its
                    // result; an object that is not an entry returns false.
                    z = bl.remove(entry.getKey(), entry.getValue());
                }
                return z;
            default:
                // In the key view the result is true only when the map's remove returned a
                // non-null previous value.
                return bl.remove(obj) != null ? true : z;
        }
    }

    public final int size() {
        int i = this.kind;
        BoundedLinkedMap bl = this.backingMap;
        switch (i) {
            case 0:
                return bl.size();
            default:
                return bl.size();
        }
    }

    public final Object[] toArray() {
        switch (this.kind) {
            case 1:
                // Kind 1 copies the keys straight from the underlying data map instead of walking
                // this set's iterator.
                return ((AbstractMap) this.backingMap.data).keySet().toArray();
            default:
                return super.toArray();
        }
    }

    public final Object[] toArray(Object[] objArr) {
        switch (this.kind) {
            case 1:
                return ((AbstractMap) this.backingMap.data).keySet().toArray(objArr);
            default:
                return super.toArray(objArr);
        }
    }
}
