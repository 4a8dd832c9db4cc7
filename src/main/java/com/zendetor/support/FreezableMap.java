/*
 * A LinkedHashMap that can be frozen. The mutable flag guards clear, put, putAll and remove, while
 * equals and hashCode compare byte-array values by content rather than identity. FROZEN_EMPTY is a
 * shared instance frozen when the class loads, so those four calls on it throw
 * UnsupportedOperationException. put and putAll reject null keys and values before writing.
 */
package com.zendetor.support;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FreezableMap extends LinkedHashMap {
    public static final FreezableMap FROZEN_EMPTY;
    /**
     * Starts true. It is public, so any code holding the map can freeze it, and nothing here sets
     * it back.
     */
    public boolean mutable = true;

    static {
        FreezableMap empty = new FreezableMap();
        FROZEN_EMPTY = empty;
        empty.mutable = false;
    }

    /**
     * Hashes byte arrays by content: starting from the length, each signed byte folds in as
     * hash*31+b. For example, {1,2} gives (2*31+1)*31+2 = 1955, and a result of 0 becomes 1.
     * UnsupportedKey instances cannot be hashed.
     */
    public static int keyHash(Object obj) {
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            Charset charset = CharsetDefaults.DEFAULT_CHARSET;
            int length = bArr.length;
            int hash = length;
            for (int index = 0; index < 0 + length; index++) {
                hash = (hash * 31) + bArr[index];
            }
            if (hash == 0) {
                return 1;
            }
            return hash;
        } else if (obj instanceof UnsupportedKey) {
            throw new UnsupportedOperationException();
        } else {
            return obj.hashCode();
        }
    }

    @Override // java.util.LinkedHashMap, java.util.AbstractMap, java.util.HashMap, java.util.Map
    public final void clear() {
        checkMutable();
        super.clear();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        // An empty map hands out the shared immutable empty set instead of a live view.
        return isEmpty() ? Collections.emptySet() : super.entrySet();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        if (this == map) {
            return true;
        }
        if (size() != map.size()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            Object value = entry.getValue();
            Object obj2 = map.get(entry.getKey());
            // Byte-array values are compared with Arrays.equals, and all other values use equals.
            boolean same = value instanceof byte[] && obj2 instanceof byte[]
                    ? Arrays.equals((byte[]) value, (byte[]) obj2) : value.equals(obj2);
            if (!same) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int hashCode() {
        // Sums keyHash(value) XOR keyHash(key) over the entries, so entry order does not affect
        // the result.
        int result = 0;
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            int keyHash = keyHash(entry.getKey());
            result += keyHash(entry.getValue()) ^ keyHash;
        }
        return result;
    }

    @Override // java.util.AbstractMap, java.util.LinkedHashMap, java.util.HashMap, java.util.Map
    public final Object put(Object obj, Object obj2) {
        checkMutable();
        Charset charset = CharsetDefaults.DEFAULT_CHARSET;
        // Calling getClass throws NullPointerException for a null key or value before anything is
        // stored.
        obj.getClass();
        obj2.getClass();
        return super.put(obj, obj2);
    }

    @Override // java.util.AbstractMap, java.util.HashMap, java.util.Map
    public final void putAll(Map map) {
        checkMutable();
        // Checks every entry first, so a null key or value rejects the whole batch before any
        // entry is copied.
        for (Object obj : map.keySet()) {
            Charset charset = CharsetDefaults.DEFAULT_CHARSET;
            obj.getClass();
            map.get(obj).getClass();
        }
        super.putAll(map);
    }

    @Override // java.util.AbstractMap, java.util.LinkedHashMap, java.util.HashMap, java.util.Map
    public final Object remove(Object obj) {
        checkMutable();
        return super.remove(obj);
    }

    /**
     * Shared guard for the mutators; it throws UnsupportedOperationException once the map is
     * frozen.
     */
    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    public FreezableMap() {}

    /**
     * Copies the entries in the source's iteration order, and the copy starts mutable.
     */
    public FreezableMap(Map map) {
        super(map);
    }
}
