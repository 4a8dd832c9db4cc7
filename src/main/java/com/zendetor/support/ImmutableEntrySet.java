/*
 * Presents the entries of an ImmutableMapBase as an immutable set backed by a flat element array
 * and an explicit length. Membership is checked against the map itself, while iteration and
 * copying go through the list view that asList supplies.
 */
package com.zendetor.support;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends ImmutableSetBase {
    public final transient ImmutableMapBase map;
    public final transient int length;
    public final transient Object[] elements;

    public ImmutableEntrySet(ImmutableMapBase map, Object[] elements, int length) {
        this.map = map;
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final boolean contains(Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry whose value is null is never reported as contained; otherwise its value
            // must equal what the map holds for its key.
            return value != null && value.equals(map.get(key));
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final int size() {
        // Size comes from the stored length rather than elements.length, so the array may be
        // longer than the set.
        return length;
    }

    @Override
    public final int copyIntoArray(Object[] array) {
        return asList().copyIntoArray(array);
    }
}
