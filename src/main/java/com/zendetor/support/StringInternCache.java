/*
 * A shared cache of interned strings keyed by themselves, so equal text returns one instance
 * without calling String.intern each time.
 */
package com.zendetor.support;

import java.util.concurrent.ConcurrentHashMap;

public final class StringInternCache extends ConcurrentHashMap {
    private static final long serialVersionUID = 1L;
    public static final StringInternCache INSTANCE = new StringInternCache();
    public final Object lock;

    public StringInternCache(){
        super(180, 0.8F, 4);
        lock = new Object();
    }

    public String intern(String key) {
        String cached = (String) get(key);
        if (cached != null) {
            return cached;
        }
        // The cache is cleared entirely once it holds 180 entries
        if (size() >= 180) {
            Object monitor = lock;
            synchronized ((Object)monitor) {
                // Checked again under the lock so threads that waited do not clear the map again
                // after another thread has emptied it.
                if (this.size() >= 180) {
                    clear();
                }
            }
        }

        cached = key.intern();
        put(cached, cached);
        return cached;
    }
}
