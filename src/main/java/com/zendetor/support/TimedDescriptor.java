/*
 * Immutable record pairing an entry with its size, timestamp and flags.
 */
package com.zendetor.support;

public final class TimedDescriptor {
    public final EntryData entry;
    public final int flags;
    public final int size;
    public final long timestamp;

    /**
     * The parameter order (size, timestamp, flags) differs from the field declaration order, so
     * check argument order at call sites.
     */
    public TimedDescriptor(EntryData entry, int size, long timestamp, int flags) {
        this.entry = entry;
        this.size = size;
        this.timestamp = timestamp;
        this.flags = flags;
    }
}
