/*
 * Acts as a BiConsumer that places each key-value pair into a new bucket array, pushing it onto
 * the front of its bucket's chain.
 */
package com.zendetor.support;

import java.util.function.BiConsumer;

public final class EntryBucketInserter implements BiConsumer {
    public final BucketTable map;
    public final PrimitiveSet[] newTab;

    public EntryBucketInserter(BucketTable table, PrimitiveSet[] buckets) {
        this.map = table;
        this.newTab = buckets;
    }

    @Override
    public final void accept(Object key, Object value) {
        BucketTable map = this.map;
        PrimitiveSet[] newTab = this.newTab;
        HashEntry entry = (HashEntry) key;
        EntryValue entryValue = (EntryValue) value;
        // Prepend the entry to the chain of the bucket selected by its masked hash.
        int hash = entry.hash;
        // The bucket is the low bits of the hash; for example, mask 7 sends hash 43 to bucket 3.
        int index = map.mask & hash;
        newTab[index] = new PrimitiveSet(newTab[index], entry, entryValue);
    }
}
