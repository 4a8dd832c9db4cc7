/*
 * Interns Type objects in a shared concurrent map so that equal types resolve to one canonical
 * instance. The constructor stores the type argument of an anonymous subclass, and getCachedType
 * returns the stored instance for a parameterized type.
 */
package com.zendetor.support;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

public class TypeToken2<T> {
    public static final ConcurrentHashMap typeCache = new ConcurrentHashMap<>(16, 0.75f, 1);

    static {
        new TypeToken2<Object>() { };
    }

    public TypeToken2() {
        // Requires a subclass with a type argument; calling new TypeToken2() directly gives a
        // plain Class superclass, and the cast throws ClassCastException.
        Type genricSuperClass_arg0 = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        ConcurrentHashMap ConcurrentHashMap_str = typeCache;
        if ((Type) ConcurrentHashMap_str.get(genricSuperClass_arg0) == null) {
            ConcurrentHashMap_str.putIfAbsent(genricSuperClass_arg0, genricSuperClass_arg0);
            Type cached = (Type) ConcurrentHashMap_str.get(genricSuperClass_arg0);
        }

    }

    public static Type getCachedType(ParameterizedTypeImpl pt) {
        ConcurrentHashMap ConcurrentHashMap_str = typeCache;
        Type type = (Type) ConcurrentHashMap_str.get(pt);
        if (type == null) {
            ConcurrentHashMap_str.putIfAbsent(pt, pt);
            // Reading again after putIfAbsent returns whichever instance won a concurrent insert.
            type = (Type) ConcurrentHashMap_str.get(pt);
        }
        return type;
    }
}
