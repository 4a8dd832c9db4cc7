/*
 * Keeps key-value pairs in a doubly linked list of Node objects in insertion order, with head,
 * tail and size describing the list. Lookups walk from head, so put, remove and findNode take time
 * linear in size. Each iterator() call registers the new iterator in a weak map. remove reports
 * the removed node to every registered iterator while its links are still intact, and only then
 * unlinks it.
 */
package com.zendetor.support;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SafeIterableMap implements Iterable {

    public Node head;
    public Node tail;
    /**
     * Only the keys matter here, each a live iterator. Weak keys let unreferenced iterators drop
     * out, including the ones made by equals, hashCode and toString.
     */
    public final WeakHashMap iterators = new WeakHashMap();
    public int size = 0;

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        // Once sizes match, entries are compared pairwise in list order, so the same pairs
        // inserted in a different order are not equal.
        if (this.size != safeIterableMap.size) {
            return false;
        }
        SafeIterator safeIterator = (SafeIterator) iterator();
        SafeIterator safeIterator2 = (SafeIterator) safeIterableMap.iterator();
        while (safeIterator.hasNext() && safeIterator2.hasNext()) {
            Map.Entry entry = (Map.Entry) safeIterator.next();
            Object next = safeIterator2.next();
            if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                return false;
            }
        }
        return (safeIterator.hasNext() || safeIterator2.hasNext()) ? false : true;
    }

    /**
     * Summing entry hashes ignores order, which stays consistent with equals.
     */
    public final int hashCode() {
        SafeIterator safeIterator = (SafeIterator) iterator();
        int i = 0;
        while (safeIterator.hasNext()) {
            i += ((Map.Entry) safeIterator.next()).hashCode();
        }
        return i;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        ForwardIterator forwardIterator = new ForwardIterator(this.head, this.tail, 0);
        // Live iterators are tracked so that removals can adjust them.
        this.iterators.put(forwardIterator, Boolean.FALSE);
        return forwardIterator;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        SafeIterator safeIterator = (SafeIterator) iterator();
        while (safeIterator.hasNext()) {
            sb.append(((Map.Entry) safeIterator.next()).toString());
            if (safeIterator.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Returns null both for an absent key and for a key mapped to null.
     */
    public Object remove(Object obj) {
        Node findNode = findNode(obj);
        if (findNode == null) {
            return null;
        }
        this.size--;
        final WeakHashMap weakHashMap = this.iterators;
        if (!weakHashMap.isEmpty()) {
            // Each key is cast to ChangeListener, so anything put into iterators must implement
            // it.
            for (ChangeListener listener : (Set<ChangeListener>) weakHashMap.keySet()) {
                listener.onNodeRemoved(findNode);
            }
        }
        // Example: removing the only node leaves prev and next null, so head and tail both become
        // null.
        Node node = findNode.prev;
        if (node != null) {
            node.next = findNode.next;
        } else {
            this.head = findNode.next;
        }
        Node node2 = findNode.next;
        if (node2 != null) {
            node2.prev = node;
        } else {
            this.tail = node;
        }
        findNode.next = null;
        findNode.prev = null;
        return findNode.value;
    }

    public Node findNode(Object obj) {
        Node node = this.head;
        while (node != null && !node.key.equals(obj)) {
            node = node.next;
        }
        return node;
    }

    /**
     * An existing key keeps its value: put("a",1) then put("a",2) returns 1 and leaves 1 stored. A
     * new key is appended at tail and returns null.
     */
    public Object put(Object obj, Object obj2) {
        Node findNode = findNode(obj);
        if (findNode != null) {
            return findNode.value;
        }
        Node node = new Node(obj, obj2);
        this.size++;
        Node node2 = this.tail;
        if (node2 == null) {
            this.head = node;
            this.tail = node;
            return null;
        }
        node2.next = node;
        node.prev = node2;
        this.tail = node;
        return null;
    }
}
