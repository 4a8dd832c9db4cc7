/*
 * Gives read-only sets the Set equality and hash contract, plus a list view that is built on first
 * use and then cached.
 */
package com.zendetor.mpc;

import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSetBase extends ImmutableCollectionBase implements Set {

    public transient ImmutableList listView;

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            // containsAll may throw on a null or mismatched element type; either exception is read
            // as not equal rather than passed on.
            try {
                if (size() == set.size() && containsAll(set)) {
                    return true;
                }
            } catch (NullPointerException | ClassCastException unused) {
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // Sums element hashes with null counting as 0, so equal sets hash alike whatever their
            // iteration order.
            i += next != null ? next.hashCode() : 0;
        }
        return i;
    }

    public ImmutableList asList() {
        // listView is built once and reused; being transient, it is left out of Java
        // serialization.
        ImmutableList immutableList = this.listView;
        if (immutableList != null) {
            return immutableList;
        }
        EntrySetAsList entrySetAsList = new EntrySetAsList((ImmutableEntrySet) this);
        this.listView = entrySetAsList;
        return entrySetAsList;
    }
}
