/*
 * A static final Object, so every synchronized block on LOCK uses one shared monitor.
 */
package com.zendetor.support;

public abstract class SharedLock {
    public static final Object LOCK = new Object();
}
