/*
 * Creates threads from the platform default factory, wrapping each task and giving the thread a
 * numbered name from the prefix.
 */
package com.zendetor.support;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {

    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public final String namePrefix;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;
    /**
     * Counter shared by every thread this factory makes, so numbers start at 0 and never repeat.
     */
    public final AtomicLong threadCount = new AtomicLong();

    public NamedThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(final Runnable action) {
        // The wrapper receives this factory, so the task can reach its stored priority and thread
        // policy.
        final Runnable r = new LibraryActionRunnable(7, this, action);
        final Thread thread = defaultFactory.newThread(r);
        // Locale.ROOT keeps the number's formatting independent of the device locale, giving names
        // like "io Thread #0".
        thread.setName(
                String.format(
                        Locale.ROOT,
                        "%s Thread #%d",
                        namePrefix,
                        threadCount.getAndIncrement()));
        return thread;
    }
}
