package com.zendetor.support;

/**
 * How long the floating button waits before it hides, in milliseconds.
 */
public final class TimeHolder {
    public long timeMillis;
}
