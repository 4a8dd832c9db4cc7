/*
 * Holds a HashMap that is either empty or built by MapFactory from a MapHolder's entries; EMPTY is
 * a shared KeyedMapDefaults instance.
 */
package com.zendetor.support;

import java.util.HashMap;

public final class KeyedMap {
    public static final KeyedMapDefaults EMPTY = new KeyedMapDefaults(0);
    public final HashMap map;

    public KeyedMap() {
        this.map = new HashMap();
    }

    public KeyedMap(MapHolder source) {
        this.map = MapFactory.newHashMap(source.entries);
    }
}
