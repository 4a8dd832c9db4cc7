/*
 * Creates each thread as a PriorityThread with the fixed name "fonts-androidx" and priority 10,
 * whatever Runnable is passed in.
 */
package com.zendetor.support;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory {
    public final String name = "fonts-androidx";
    public final int priority = 10;

    @Override
    public final Thread newThread(Runnable runnable) {
        return new PriorityThread(runnable, this.name, this.priority);
    }
}
