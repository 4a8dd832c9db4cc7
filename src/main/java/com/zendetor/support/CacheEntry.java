/*
 * Read-only hashed key/value entry that links to the next entry.
 */
package com.zendetor.support;

public interface CacheEntry {
    Object getKey();

    Object getValue();

    int getHash();

    CacheEntry next();
}
