/*
 * Value holder that can be read, cleared, asked for its entry, or copied for a ReferenceQueue and
 * ValueEntry.
 */
package com.zendetor.support;

import java.lang.ref.ReferenceQueue;

public interface ValueReference {
    ValueReference copyFor(ReferenceQueue referenceQueue, ValueEntry valueEntry);

    void clear();

    CacheEntry getEntry();

    Object get();
}
