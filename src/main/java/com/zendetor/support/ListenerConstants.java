/*
 * Holds DEFAULT_FLAGS, which the static initializer sets to 0.
 */
package com.zendetor.support;

import java.util.concurrent.CopyOnWriteArraySet;

public abstract class ListenerConstants {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        new CopyOnWriteArraySet<>();
    }
}
