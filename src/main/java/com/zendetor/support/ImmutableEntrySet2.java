/*
 * Presents a slice of entries as a read-only set backed by an ArrayBackedMap. Membership is
 * answered by looking the entry's key up in the map, while size, copying and iteration go through
 * the list view from createAsList. That view is built over this set, so the elements array with
 * its offset and length is where entries come from.
 */
package com.zendetor.support;

import java.util.Map;

public final class ImmutableEntrySet2 extends ImmutableSetBase {
    public final transient int length;
    public final transient int offset;
    public final transient ArrayBackedMap map;

    public final transient Object[] elements;

    /**
     * The offset and length mark the slice of the array this set covers; the constructor does no
     * bounds checks.
     */
    public ImmutableEntrySet2(ArrayBackedMap backingMap, Object[] objArr, int i2, int i3) {
        this.map = backingMap;
        this.elements = objArr;
        this.offset = i2;
        this.length = i3;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry matches only when its value is non-null and equal to the map's value for
            // that key, so an entry with a null value is never contained.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int copyIntoArray(int i2, Object[] objArr) {
        // Copying goes through the list view and returns that view's result for the start index.
        return asList().copyIntoArray(i2, objArr);
    }

    @Override
    public final int size() {
        // Size is the stored slice length, not a count taken from the map.
        return this.length;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final ReadOnlyIterator entryIterator() {
        return asList().listIterator(0);
    }

    @Override
    public final ReadOnlyList createAsList() {
        return new EntryListView(this);
    }
}
