/*
 * Pairs a KeyType with a name; equality is by object identity.
 */
package com.zendetor.support;

public final class TypedKey {
    public final KeyType key;
    public final String name;

    public TypedKey(KeyType key, String name) {
        this.key = key;
        this.name = name;
    }
}
