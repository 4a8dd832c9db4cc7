/*
 * Implements ConcurrentMap by casting itself to BackedConcurrentMap and calling its backingMap, so
 * only subclasses that are BackedConcurrentMap instances work, and any other subclass fails with
 * ClassCastException on its first map call. Map methods go through a matching delegate helper,
 * while putIfAbsent, replace and the two-argument remove call the backing map directly. Views,
 * equality and hash all come from the backing map.
 */
package com.zendetor.support;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

// Forwards every map operation to the backing map of BackedConcurrentMap.
public abstract class DelegatingConcurrentMap extends ForwardingBase implements ConcurrentMap, Map {
    public DelegatingConcurrentMap() {
        super(0);
    }

    public final int delegateHashCode() {
        // Matches the backing map's hash, so it agrees with delegateEquals for maps holding the
        // same entries.
        return ((BackedConcurrentMap) this).backingMap.hashCode();
    }

    public final Object delegatePut(Object obj, Object obj2) {
        return ((BackedConcurrentMap) this).backingMap.put(obj, obj2);
    }

    public final boolean delegateContainsValue(Object obj) {
        return ((BackedConcurrentMap) this).backingMap.containsValue(obj);
    }

    public final Set delegateKeys() {
        // Returns the backing map's own key view, so removing through it removes from the backing
        // map.
        return ((BackedConcurrentMap) this).backingMap.keySet();
    }

    public final Object delegateRemove(Object obj) {
        return ((BackedConcurrentMap) this).backingMap.remove(obj);
    }

    public final int delegateSize() {
        return ((BackedConcurrentMap) this).backingMap.size();
    }

    @Override
    public final void clear() {
        delegateClear();
    }

    @Override
    public final boolean containsKey(Object obj) {
        return delegateContainsKey(obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        return delegateContainsValue(obj);
    }

    @Override
    public final Set entrySet() {
        return delegateEntries();
    }

    @Override
    public final boolean equals(Object obj) {
        return delegateEquals(obj);
    }

    @Override
    public final Object get(Object obj) {
        return delegateGet(obj);
    }

    @Override
    public final int hashCode() {
        return delegateHashCode();
    }

    @Override
    public final boolean isEmpty() {
        return delegateIsEmpty();
    }

    @Override
    public final Set keySet() {
        return delegateKeys();
    }

    public final void delegatePutAll(Map map) {
        ((BackedConcurrentMap) this).backingMap.putAll(map);
    }

    public final boolean delegateIsEmpty() {
        return ((BackedConcurrentMap) this).backingMap.isEmpty();
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        return delegatePut(obj, obj2);
    }

    @Override
    public final void putAll(Map map) {
        delegatePutAll(map);
    }

    /**
     * Atomicity of putIfAbsent and both replace methods rests wholly on the backing map, since
     * nothing here locks.
     */
    @Override
    public final Object putIfAbsent(Object obj, Object obj2) {
        return ((BackedConcurrentMap) this).backingMap.putIfAbsent(obj, obj2);
    }

    @Override
    public final Object remove(Object obj) {
        return delegateRemove(obj);
    }

    @Override
    public final Object replace(Object obj, Object obj2) {
        return ((BackedConcurrentMap) this).backingMap.replace(obj, obj2);
    }

    @Override
    public final int size() {
        return delegateSize();
    }

    @Override
    public final Collection values() {
        return delegateValues();
    }

    public final Object delegateGet(Object obj) {
        return ((BackedConcurrentMap) this).backingMap.get(obj);
    }

    public final Collection delegateValues() {
        return ((BackedConcurrentMap) this).backingMap.values();
    }

    public final Set delegateEntries() {
        return ((BackedConcurrentMap) this).backingMap.entrySet();
    }

    public final void delegateClear() {
        ((BackedConcurrentMap) this).backingMap.clear();
    }

    public final boolean delegateContainsKey(Object obj) {
        return ((BackedConcurrentMap) this).backingMap.containsKey(obj);
    }

    public final boolean delegateEquals(Object obj) {
        // True for itself without a lookup, otherwise true whenever the backing map equals obj, so
        // a plain map with the same entries compares equal.
        return obj == this || ((BackedConcurrentMap) this).backingMap.equals(obj);
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        // Removes only when the key currently maps to a value equal to obj2, returning whether it
        // did.
        return ((BackedConcurrentMap) this).backingMap.remove(obj, obj2);
    }

    @Override
    public final boolean replace(Object obj, Object obj2, Object obj3) {
        // Sets obj3 only when the key currently maps to obj2, whereas the two-argument replace
        // sets obj2 whenever the key is present and returns the old value or null.
        return ((BackedConcurrentMap) this).backingMap.replace(obj, obj2, obj3);
    }
}
