/*
 * Creates non-daemon threads at priority 5, the normal thread priority, each named from a prefix,
 * a global pool number and a per-factory thread counter.
 */
package com.zendetor.mpc;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class PoolThreadFactory extends AtomicLong implements ThreadFactory {

    public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    private static final long serialVersionUID = -9209200509960368598L;
    public final String namePrefix;

    public final int priority;

    public PoolThreadFactory(String str) {
        // The pool number is taken once for each factory, so two factories never share a prefix;
        // each newThread call then appends the next value of this AtomicLong, which starts at 0,
        // giving thread suffixes 0, 1, 2 and so on.
        this.namePrefix = StringHelper.builderOf(str, "-pool-").append(POOL_NUMBER.getAndIncrement()).append("-thread-").toString();
        this.priority = 5;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        FactoryThread thread = new FactoryThread(this, runnable, this.namePrefix + getAndIncrement(), 1);
        thread.setDaemon(false);
        thread.setUncaughtExceptionHandler(new ThreadExceptionHandler(this, 3));
        thread.setPriority(this.priority);
        return thread;
    }
}
