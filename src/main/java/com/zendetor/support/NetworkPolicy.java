/*
 * Immutable bundle of network settings: strict, retry and secure flags, an int timeout and a
 * ConfigPolicy, all fixed at construction.
 */
package com.zendetor.support;

public final class NetworkPolicy {
    public final boolean strictMode;
    public final boolean retry;
    public final boolean secure;
    public final int timeoutMs;
    public final ConfigPolicy policy;

    public NetworkPolicy(boolean strictMode, boolean retry, boolean secure, int timeoutMs, ConfigPolicy policy) {
        this.strictMode = strictMode;
        this.retry = retry;
        this.secure = secure;
        this.timeoutMs = timeoutMs;
        this.policy = policy;
    }
}
