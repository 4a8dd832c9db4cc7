/*
 * Map entry node that is at once a tree node, through parent, left, right and height, and a member
 * of a circular doubly linked list, through prev and next. A header built with the one-argument
 * constructor starts as a ring of one. The five-argument constructor splices a new node between
 * the given neighbours. Equality and hash follow the Map.Entry rules and handle null keys and
 * values.
 */
package com.zendetor.support;

import java.util.Map;

public final class TreeMapNode<K, V> implements Map.Entry<K, V> {
    public V value;
    public TreeMapNode<K, V> left;
    public TreeMapNode<K, V> right;
    public final K key;
    public final boolean allowNullValues;
    public TreeMapNode<K, V> next;
    public TreeMapNode<K, V> prev;
    public TreeMapNode<K, V> parent;
    /**
     * Height starts at 1 for an inserted node, while the header keeps the default 0.
     */
    public int height;

    // Header node: links to itself in both directions
    public TreeMapNode(boolean isAllowNullValues) {
        this.key = null;
        this.allowNullValues = isAllowNullValues;
        this.next = this;
        this.prev = this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Map.Entry) {
            Map.Entry other = (Map.Entry) o;
            if (this.key == null ? other.getKey() == null : this.key.equals(other.getKey())) {
                return this.value == null ? other.getValue() == null : this.value.equals(other.getValue());
            }
        }
        return false;
    }

    @Override // java.util.Map.Entry
    public final K getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final V getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // XOR of the key and value hashes, with null counting as 0, so an entry with both null
        // hashes to 0.
        return (this.key == null ? 0 : this.key.hashCode()) ^ (this.value != null ? this.value.hashCode() : 0);
    }

    @Override // java.util.Map.Entry
    public final V setValue(V value) {
        // Null is rejected only when the node was built with allowNullValues false. On success the
        // previous value is returned.
        if (value == null && !this.allowNullValues) {
            throw new NullPointerException("value == null");
        }
        V oldValue = this.value;
        this.value = value;
        return oldValue;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }

    // Inserts this node between prev and next in the linked order
    public TreeMapNode(boolean allowNullValues, TreeMapNode<K, V> parent, K key, TreeMapNode<K, V> prev, TreeMapNode<K, V> next) {
        this.parent = parent;
        this.key = key;
        this.allowNullValues = allowNullValues;
        this.height = 1;
        this.prev = prev;
        this.next = next;
        // Both neighbours are relinked, so prev and next must be non-null. When inserting into a
        // lone header ring, both are the header, and its next and prev then point to this node.
        next.prev = this;
        prev.next = this;
    }
}
