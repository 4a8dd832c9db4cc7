/*
 * Thin wrappers over standard List, stream and map calls.
 */
package com.zendetor.support;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.stream.Collector;
import java.util.stream.Collectors;

public abstract class CollectionUtils2 {
    public static void removeIf(List list, RemovalFilter filter) {
        list.removeIf(filter);
    }

    public static void forEachItem(List list, ItemAction action) {
        list.forEach((Consumer) action);
    }

    public static Collector joinWithVs() {
        // Puts " vs " between items, so a, b, c becomes "a vs b vs c". An empty stream gives an
        // empty string.
        return Collectors.joining(" vs ");
    }

    public static Object getOrDefaultValue(ConcurrentHashMap map,Object key) {
        // A missing key yields null, and a null key makes ConcurrentHashMap throw
        // NullPointerException.
        return map.getOrDefault(key, null);
    }
}
