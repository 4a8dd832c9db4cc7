/*
 * Immutable pair of two strings; it does not override equals, so equality is by reference.
 */
package com.zendetor.support;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
