/*
 * Lookup key wrapping one string, compared by value through ObjectUtils.equal and hashed with
 * Arrays.hashCode over a one-element array.
 */
package com.zendetor.support;

import java.util.Arrays;

public final class StringKey implements LookupKey {

    public static final StringKey DEFAULT;
    public final String value;


    static {
        StringKeyBuilder builder = new StringKeyBuilder();
        // DEFAULT takes its string from the value field of a freshly built StringKeyBuilder.
        StringKey defaultKey = new StringKey((String) builder.value);
        DEFAULT = defaultKey;
    }

    public StringKey(String value) {
        this.value = value;
    }


    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof StringKey)) {
            return false;
        }
        StringKey other = (StringKey) object;
        return ObjectUtils.equal(value, other.value);
    }

    @Override
    public final int hashCode() {
        // For one element Arrays.hashCode gives 31 plus the string's hash, or 31 when value is
        // null, so equal strings always yield equal hashes.
        Object[] objectArray = new Object[]{value};
        int hashCode = Arrays.hashCode(objectArray);
        return hashCode;
    }
}
