/*
 * Walks the nodes held in a BoundedLinkedMap's nodes map, returning either write-through entries
 * or bare values depending on kind. Each next records the node it returned in current. remove
 * deletes that node's key through the owning map, not through the underlying iterator, and then
 * clears current.
 */
package com.zendetor.support;

import java.util.Iterator;

public final class MapValueIterator implements Iterator {
    // 0 iterates entries, any other value iterates values
    public final int kind;

    public final Iterator iterator;
    /**
     * Null before the first next and after each remove; remove requires it to be non-null.
     */
    public MapNode current;
    public final BoundedLinkedMap owner;

    /**
     * Both branches set the same owner and iterator, so kind only changes what next returns.
     */
    public MapValueIterator(BoundedLinkedMap boundedLinkedMap, int i) {
        this.kind = i;
        if (i != 1) {
            this.owner = boundedLinkedMap;
            this.iterator = boundedLinkedMap.nodes.values().iterator();
        } else {
            this.owner = boundedLinkedMap;
            this.iterator = boundedLinkedMap.nodes.values().iterator();
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        Iterator it;
        Iterator it2;
        switch (this.kind) {
            case 0:
                it2 = this.iterator;
                return it2.hasNext();
            default:
                it = this.iterator;
                return it.hasNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        Iterator it;
        Iterator it2;
        switch (this.kind) {
            case 0:
                it2 = this.iterator;
                MapNode mapNode = (MapNode) it2.next();
                this.current = mapNode;
                // The entry is built from the owner map and the node, not from a copy of the
                // value.
                return new WriteThroughEntry(this.owner, mapNode);
            default:
                it = this.iterator;
                MapNode mapNode2 = (MapNode) it.next();
                this.current = mapNode2;
                return mapNode2.getValue();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        MapNode mapNode;
        int i = this.kind;
        boolean z = false;
        BoundedLinkedMap boundedLinkedMap2 = this.owner;
        switch (i) {
            case 0:
                int i2 = BoundedLinkedMap.capacity;
                mapNode = this.current;
                if (mapNode != null) {
                    z = true;
                }
                // Calling remove without a preceding next, or twice after one next, throws
                // IllegalStateException.
                if (!z) {
                    throw new IllegalStateException();
                }
                // Removal goes through the map by key, so the map's own remove logic runs rather
                // than the iterator's.
                boundedLinkedMap2.remove(mapNode.key);
                this.current = null;
                return;
            default:
                int i3 = BoundedLinkedMap.capacity;
                mapNode = this.current;
                if (mapNode != null) {
                    z = true;
                }
                if (!z) {
                    throw new IllegalStateException();
                }
                boundedLinkedMap2.remove(mapNode.key);
                this.current = null;
                return;
        }
    }
}
