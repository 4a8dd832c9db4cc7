/*
 * Builds its parent from flags and an expiration, always passing true.
 */
package com.zendetor.support;

public final class ScheduledTaskEntry extends TimestampedFlagParcelable implements ServiceCallback {
    public ScheduledTaskEntry(int flags, long expiration) {
        super(flags, expiration, true);
    }
}
