/*
 * Read-only list that puts two strings ahead of a held, uncopied extras array, so its size is 2
 * plus extras.length.
 */
package com.zendetor.support;

import java.util.AbstractList;

public final class PrefixedList extends AbstractList {
    public final Object[] extras;
    public final Object first;
    public final Object second;

    public PrefixedList(String key, String value, Object[] extras) {
        super();
        this.extras = extras;
        this.first = key;
        this.second = value;
    }

    @Override
    public Object get(int index) {
        return switch (index) {
            case 0 -> first;
            case 1 -> second;
            // Index 2 maps to extras[0], and a negative or past-end index throws
            // ArrayIndexOutOfBoundsException.
            default -> extras[index - 2];
        };
    }

    @Override
    public int size() {
        return 2 + extras.length;
    }
}
