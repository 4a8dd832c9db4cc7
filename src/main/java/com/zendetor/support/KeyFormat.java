/*
 * Pairs a caller-given key class with KeyData as the data class.
 */
package com.zendetor.support;

public final class KeyFormat {
    public final Class keyClass;
    public final Class dataClass;

    public KeyFormat(Class clazz) {
        this.keyClass = clazz;
        this.dataClass = KeyData.class;
    }
}
