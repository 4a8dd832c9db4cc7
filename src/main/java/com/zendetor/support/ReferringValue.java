/*
 * A placeholder for a value resolved later, bound to one target: a map key, a collection, or a
 * list position. setValue writes the resolved value there. For a TypedList it also writes into the
 * list's backing array, converting with the reader's config.
 */
package com.zendetor.support;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReferringValue extends ReferenceBase {
    public final JsonReader context;
    public final int index;
    public final List list;
    public final Object key;
    public final Map map;
    public final Collection collection;

    public ReferringValue(JsonReader jsonReader, List list, int position) {
        super(null, null);
        this.context = jsonReader;
        this.index = position;
        this.list = list;
        this.key = null;
        this.map = null;
        this.collection = null;
    }

    public ReferringValue(Map map, Object obj) {
        super(null, null);
        this.context = null;
        // -1 marks that no list position applies.
        this.index = -1;
        this.list = null;
        this.key = obj;
        this.map = map;
        this.collection = null;
    }

    public ReferringValue(Collection collection) {
        super(null, null);
        this.context = null;
        this.index = -1;
        this.list = null;
        this.key = null;
        this.map = null;
        this.collection = collection;
    }

    /**
     * Does nothing; values arrive only through setValue.
     */
    @Override
    public void resolveReference(JsonReader jsonReader, Object obj, Type type, HashMap hashMap) {
    }

    @Override
    public void setValue(Object value, Object obj) {
        // The first argument is ignored and obj is stored. The map is tried first, then the
        // collection, then the list, matching whichever field the constructor filled.
        Map map = this.map;
        if (map != null) {
            map.put(this.key, obj);
        } else {
            Collection collection = this.collection;
            if (collection != null) {
                collection.add(obj);
            } else {
                this.list.set(this.index, obj);
                if (this.list instanceof TypedList) {
                    TypedList erased = (TypedList) this.list;

                    Object array = erased.array;
                    // The array changes only when it exists and is long enough: with length 3,
                    // index 3 updates the list but not the array.
                    if (array != null && Array.getLength(array) > this.index) {
                        Object element = obj;

                        Type type = erased.elementType;
                        // Conversion reads context, which only the list constructor sets, and only
                        // list references reach this path.
                        if (type != null) {
                            element = Converters.convert(element, type, this.context.config);
                        }
                        Array.set(array, this.index, element);
                    }
                }
            }
        }
    }
}
