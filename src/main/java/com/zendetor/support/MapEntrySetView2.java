/*
 * Presents a map as a set of entries and forwards work to one of four backing maps, chosen by
 * mode. Modes 1 to 3 cast map to SimpleArrayMap, LinkedArrayMap or TreeArrayMap. They route
 * contains to findValue, add to putValue, remove to removeKey, clear to clearAll and size to
 * entryCount. Mode 0 wraps an AnimatorCollection and supports only iteration and size itself,
 * falling back to AbstractSet for the rest. add and remove both call contains first, so adding a
 * present entry or removing an absent one returns false without changing the map.
 */
package com.zendetor.support;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapEntrySetView2 extends AbstractSet {

    /**
     * Shortcut for a TreeArrayMap backing, which is mode 3.
     */
    public MapEntrySetView2(TreeArrayMap treeArrayMap) {
        this(treeArrayMap, 3);
        mode = 3;
    }

    public MapEntrySetView2(Map map, int i) {
        mode = i;
        this.map = map;
    }

    @Override
    public final boolean add(Object obj) {
        // The three map modes share addEntry; mode 0 gets AbstractSet's add, which throws
        // UnsupportedOperationException.
        switch (mode) {
            case 1: {
                return addEntry((Map.Entry) obj);
            }
            case 2: {
                return addEntry((Map.Entry) obj);
            }
            case 3: {
                return addEntry((Map.Entry) obj);
            }
            default: {
                return super.add(obj);
            }
        }
    }

    @Override
    public final void clear() {
        // Mode 0 falls back to AbstractSet, which clears by removing through the iterator.
        switch (mode) {
            case 1: {
                SimpleArrayMap simpleArrayMap = (SimpleArrayMap) map;
                simpleArrayMap.clearAll();
                return;
            }
            case 2: {
                LinkedArrayMap linkedArrayMap = (LinkedArrayMap) map;
                linkedArrayMap.clearAll();
                return;
            }
            case 3: {
                TreeArrayMap treeArrayMap = (TreeArrayMap) map;
                treeArrayMap.clearAll();
                return;
            }
            default: {
                super.clear();
                return;
            }
        }
    }

    @Override
    public final boolean contains(Object object) {
        // An entry counts as present when the stored value for its key is the same reference as
        // the entry's value or equals it. For example, entry (k, null) matches when findValue(k)
        // returns null. The argument is cast without a check, so an object that is not a Map.Entry
        // throws ClassCastException.
        switch (mode) {
            case 1: {
                Map.Entry entry = (Map.Entry) object;
                SimpleArrayMap simpleArrayMap = (SimpleArrayMap) map;
                Object object2 = simpleArrayMap.findValue(entry.getKey());
                object = entry.getValue();
                if (object2 == object) return true;
                // A null stored value can match only a null entry value, and that case was already
                // caught by the reference test.
                if (object2 == null) return false;
                return object2.equals(object);
            }
            case 2: {
                Map.Entry entry = (Map.Entry) object;
                LinkedArrayMap linkedArrayMap = (LinkedArrayMap) map;
                Object object2 = linkedArrayMap.findValue(entry.getKey());
                object = entry.getValue();
                if (object2 == object) return true;
                if (object2 == null) return false;
                return object2.equals(object);
            }
            case 3: {
                Map.Entry entry = (Map.Entry) object;
                TreeArrayMap treeArrayMap = (TreeArrayMap) map;
                Object object2 = treeArrayMap.findValue(entry.getKey());
                object = entry.getValue();
                if (object2 == object) return true;
                if (object2 == null) return false;
                return object2.equals(object);
            }
            default: {
                return super.contains(object);
            }
        }
    }

    @Override
    public Iterator iterator() {
        // Mode 3, and any value not listed here, gets a TreeArrayMap iterator.
        switch (mode) {
            case 0: {
                return new NodeIterator((AnimatorCollection) map);
            }
            case 1: {
                return new EntryIterator((SimpleArrayMap) map);
            }
            case 2: {
                return new EntryIterator((LinkedArrayMap) map);
            }
        }
        return new EntryIterator((TreeArrayMap) map);
    }

    @Override
    public final boolean remove(Object object) {
        // The key is removed only after contains confirms the value. An entry with the right key
        // but a different value is left in place, and the call returns false.
        switch (mode) {
            case 1: {
                Map.Entry entry = (Map.Entry) object;
                Map map = this.map;
                if (!contains(entry)) return false;
                ((SimpleArrayMap) map).removeKey(entry.getKey());
                return true;
            }
            case 2: {
                Map.Entry entry = (Map.Entry) object;
                Map map = this.map;
                if (!contains(entry)) return false;
                ((LinkedArrayMap) map).removeKey(entry.getKey());
                return true;
            }
            case 3: {
                Map.Entry entry = (Map.Entry) object;
                Map map = this.map;
                if (!contains(entry)) return false;
                ((TreeArrayMap) map).removeKey(entry.getKey());
                return true;
            }
            default: {
                return super.remove(object);
            }
        }
    }

    @Override
    public final int size() {
        // Mode 0 reads the collection's count field directly; any mode above 2 is treated as
        // TreeArrayMap.
        switch (mode) {
            case 0: {
                AnimatorCollection animatorCollection = (AnimatorCollection) map;
                return animatorCollection.count;
            }
            case 1: {
                SimpleArrayMap simpleArrayMap = (SimpleArrayMap) map;
                return simpleArrayMap.entryCount();
            }
            case 2: {
                LinkedArrayMap linkedArrayMap = (LinkedArrayMap) map;
                return linkedArrayMap.entryCount();
            }
            default: {
                TreeArrayMap treeArrayMap = (TreeArrayMap) map;
                return treeArrayMap.entryCount();
            }
        }
    }

    // Backing map kind: 0 AnimatorCollection, 1 SimpleArrayMap, 2 LinkedArrayMap, 3 TreeArrayMap
    public int mode;

    /**
     * The key is cast to Comparable before putValue, so a key that is not Comparable throws
     * ClassCastException. Any mode other than 1 and 2, including 0, reaches the TreeArrayMap
     * branch below.
     */
    public final boolean addEntry(Map.Entry entry) {
        switch (mode) {
            case 1: {
                Map.Entry entry2 = entry;
                Map map = this.map;
                if (contains(entry2)) {
                    return false;
                } else {
                    SimpleArrayMap simpleArrayMap = (SimpleArrayMap) map;
                    simpleArrayMap.putValue((Comparable) entry2.getKey(), entry2.getValue());
                    return true;
                }
            }
            case 2: {
                Map.Entry entry2 = entry;
                Map map = this.map;
                if (contains(entry2)) {
                    return false;
                } else {
                    LinkedArrayMap linkedArrayMap = (LinkedArrayMap) map;
                    linkedArrayMap.putValue((Comparable) entry2.getKey(), entry2.getValue());
                    return true;
                }
            }
        }
        Map.Entry entry2 = entry;
        Map map = this.map;
        if (!contains(entry2)) {
            TreeArrayMap treeArrayMap = (TreeArrayMap) map;
            treeArrayMap.putValue((Comparable) entry2.getKey(), entry2.getValue());
            return true;
        }

        return false;
    }

    public final Map map;
}
