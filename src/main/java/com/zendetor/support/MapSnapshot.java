/*
 * Serialized form of a BoundedLinkedMap. The constructor copies the map's entries into a HashMap
 * and reads its current expiry. On deserialization, readResolve builds a fresh BoundedLinkedMap
 * with that expiry and refills it from the copy, so readers get a map rather than the snapshot.
 */
package com.zendetor.support;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.HashMap;

public final class MapSnapshot implements Serializable {
    static final long serialVersionUID = 1;
    public final HashMap entries;
    public final long expiry;

    public MapSnapshot(BoundedLinkedMap mapIn) {
        int concurrencyLevel = mapIn.concurrencyLevel;
        entries = new HashMap(mapIn);
        long mapExpiry = mapIn.expiry.get();
        expiry = mapExpiry;
    }

    // Rebuilds the map with the saved expiry when deserialized.
    public Object readResolve() {
        ExpiryConfigBuilder builder = new ExpiryConfigBuilder();
        long expiry = this.expiry;
        int defaultCapacity = BoundedLinkedMap.DEFAULT_CAPACITY;
        // A negative saved expiry is rejected, so a corrupted stream fails deserialization with
        // IllegalArgumentException.
        if (expiry < 0L) {
            throw new IllegalArgumentException();
        }
        builder.expiry = expiry;
        if (expiry < 0L) {
            throw new IllegalStateException();
        }
        AbstractMap map;
        map = new BoundedLinkedMap(builder);
        map.putAll(entries);
        return map;
    }
}
