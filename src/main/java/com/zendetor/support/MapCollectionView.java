/*
 * Live set view over a CompactHashMap whose every operation first asks delegateOrNull for a
 * delegate map and, if one exists, forwards to that map's entry set or key set. Without a
 * delegate, lookups go through the map's own index and key, value and entry arrays. Because the
 * view holds no copy, changes through it and through the map are seen by both.
 */
package com.zendetor.support;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Set view over a {@link CompactHashMap}: kind 0 is the entry set, any other kind is the key set.
 */
public final class MapCollectionView extends AbstractSet {
    /**
     * Only 0 selects entry behaviour; every other value, including 1, behaves as the key set.
     */
    public final int kind;
    public final CompactHashMap backing;

    public MapCollectionView(CompactHashMap backing, int kind) {
        this.kind = kind;
        this.backing = backing;
    }

    @Override
    public final void clear() {
        // Both kinds clear the whole backing map, so clearing the key view also removes every
        // value.
        switch (kind) {
            case 0: {
                backing.clear();
                break;
            }
            default: {
                backing.clear();
                break;
            }
        }
    }

    @Override
    public final boolean contains(Object o) {
        switch (kind) {
            case 0: {
                Map map = backing.delegateOrNull();
                boolean contains;
                if (map != null) {
                    contains = map.entrySet().contains(o);
                } else {
                    if (o instanceof Map.Entry) {
                        Map.Entry entry = (Map.Entry) o;
                        // A pair counts as present only if its key is found and the stored value
                        // equals the given one, so a matching key with a different value yields
                        // false.
                        int index = backing.indexOf(entry.getKey());
                        if (index != -1 && ObjectEquality.equal(backing.valueAt(index), entry.getValue())) {
                            return true;
                        }
                    }
                    contains = false;
                }
                return contains;
            }
            default: {
                return backing.containsKey(o);
            }
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0: {
                Map map = backing.delegateOrNull();
                // The iterator modes are swapped relative to this view's kind: the entry view uses
                // mode 1 and the key view mode 0.
                return map != null ? map.entrySet().iterator() : new CompactHashMapIterator(backing, 1);
            }
            default: {
                Map map = backing.delegateOrNull();
                return map != null ? map.keySet().iterator() : new CompactHashMapIterator(backing, 0);
            }
        }
    }

    @Override
    public final boolean remove(Object o) {
        int kind = this.kind;
        // Starts as true; each path that finds nothing sets it to false.
        boolean removed = true;
        CompactHashMap backing = this.backing;
        switch (kind) {
            case 0: {
                Map map = backing.delegateOrNull();
                if (map != null) {
                    removed = map.entrySet().remove(o);
                } else {
                    if (o instanceof Map.Entry) {
                        Map.Entry entry = (Map.Entry) o;
                        // When needsAllocArrays reports true the table is not read and the call
                        // falls through to return false.
                        if (!backing.needsAllocArrays()) {
                            // Hash table mask derived from the low bits of the metadata
                            int mask = (1 << (backing.metadata & 0x1f)) - 1;
                            Object key = entry.getKey();
                            Object value = entry.getValue();
                            Object table = backing.table;
                            Objects.requireNonNull(table);
                            // Both key and value must match; -1 means no such pair. Example: low
                            // metadata bits of 4 give mask (1 << 4) - 1 = 15.
                            int index = CompactHashing.remove(key, value, mask, table, backing.entryArray(), backing.keyArray(), backing.valueArray());
                            if (index != -1) {
                                // The freed index and the same mask go to moveLastEntry before the
                                // count drops, so the last live slot is still counted during the
                                // move.
                                backing.moveLastEntry(index, mask);
                                backing.entryCount--;
                                // Bumps the modification count kept above the mask bits
                                backing.metadata += 32;
                                break;
                            }
                        }
                    }
                    // Reached for a non-entry argument, for maps without allocated arrays, and
                    // when no matching pair was found.
                    removed = false;
                }
                break;
            }
            default: {
                Map map = backing.delegateOrNull();
                if (map != null) {
                    removed = map.keySet().remove(o);
                } else if (backing.removeHelper(o) == CompactHashMap.NOT_FOUND) {
                    removed = false;
                }
                break;
            }
        }
        return removed;
    }

    @Override
    public final int size() {
        switch (kind) {
            case 1: {
                return backing.size();
            }
            default: {
                return backing.size();
            }
        }
    }
}
