/*
 * Bounded cache whose behaviour depends on which constructor built it. Kind 0 sizes entries by
 * each resource's reported size and sends evicted resources to a recycler. Kind 1 counts every
 * entry as one, caps the cache at 500 entries, and returns evicted keys to a shared pool.
 * trimToLevel shrinks either kind according to a numeric level.
 */
package com.zendetor.support;

import java.util.ArrayDeque;

public final class TrimmableCache extends BoundedCache {
    public final int kind;
    public Object owner;

    public TrimmableCache(long size) {
        super(size);
        this.kind = 0;
    }

    public final void trimToLevel(int level) {
        // Levels of 40 and above empty the cache. Levels from 20 to 39, and exactly 15, halve it;
        // for example, a maxSize of 1000 trims to 500. Every other level leaves the cache as it
        // is.
        if (level >= 40) {
            trimToSize(0L);
        } else if (level >= 20 || level == 15) {
            long j;
            synchronized (this) {
                j = this.maxSize;
            }
            trimToSize(j / 2);
        }
    }

    @Override // com.zendetor.support.BoundedCache
    public final void onItemEvicted(Object key, Object item) {
        switch (this.kind) {
            case 0:
                Node2 node2 = (Node2) key;
                Resource resource = (Resource) item;
                ResourceRemovedListener listener = (ResourceRemovedListener) this.owner;
                // Kind 0 recycles only when an owner has been assigned. The size constructor never
                // sets owner, so it must be assigned after construction.
                if (listener != null && resource != null) {
                    ((ResourceEngine) listener).recycler.recycle(resource, true);
                    return;
                }
                return;
            default:
                // Evicted keys go back to the shared pool for reuse
                ArrayDeque arrayDeque = PooledKey.pool;
                synchronized (arrayDeque) {
                    arrayDeque.offer((PooledKey) key);
                }
                return;
        }
    }

    @Override // com.zendetor.support.BoundedCache
    public final int getItemSize(Object item) {
        switch (this.kind) {
            case 0:
                Resource resource = (Resource) item;
                // A null item still counts as size 1.
                return resource != null ? resource.getSize() : 1;
            default:
                return 1;
        }
    }

    public TrimmableCache(ActivityOptionsWrapper activityOptionsWrapper) {
        super(500L);
        this.kind = 1;
        this.owner = activityOptionsWrapper;
    }
}
