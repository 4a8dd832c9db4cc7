/*
 * Holds a cache key only weakly, registered with a queue. The entry keeps its hash and a link to
 * the next entry, so chained entries still work after the key is cleared.
 */
package com.zendetor.support;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class WeakKeyReference extends WeakReference implements CacheEntry {
   public final CacheEntry next;
   public final int hash;

   public WeakKeyReference(ReferenceQueue queue, Object key, int hash, CacheEntry next) {
      super(key, queue);
      // The hash is stored because the key may already be collected, and then it cannot be
      // recomputed.
      this.hash = hash;
      this.next = next;
   }

   @Override
   public final CacheEntry getNext() {
      return this.next;
   }

   @Override
   public final int getHash() {
      return this.hash;
   }

   @Override
   public final Object getKey() {
      // Returns null once the key has been garbage-collected.
      return this.get();
   }
}
