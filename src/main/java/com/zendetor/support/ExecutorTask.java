/*
 * Wraps a Source and picks behaviour by kind for toString, execute and shutdown. For kind 0,
 * execute submits a LibraryActionRunnable to the DefaultExecutorSource's executor, and shutdown
 * calls triggerShutdown directly. For any other kind, execute and shutdown both submit a
 * ThreadNameRunnable, tagged 0 or 1, paired with the holder's thread name supplier to the holder's
 * executor.
 */
package com.zendetor.support;

import java.util.concurrent.Executor;

public final class ExecutorTask extends BaseTask {

    // 0 delegates to a DefaultExecutorSource, any other value to a ThreadPoolHolder
    public int kind;
    /**
     * Each method casts target according to kind, so kind must match the runtime class of target
     * or a ClassCastException follows.
     */
    public final Source target;

    @Override
    public String toString() {
        int k = kind;
        Source s = target;
        switch (k) {
            case 0:
                return ((DefaultExecutorSource) s).toString();

            default:
                return ((ThreadPoolHolder) s).toString();
        }
    }

    @Override
    public void execute() {
        int k = kind;
        Source s = target;
        switch (k) {
            case 0:
                Executor executor = ((DefaultExecutorSource) s).executor();
                TaggedWrapper wrapper = new TaggedWrapper(this, 24);
                TaskRunnable runnable = new TaskRunnable(this, 24);
                executor.execute(new LibraryActionRunnable(3, wrapper, runnable));
                return;

            default:
                ThreadPoolHolder holder = (ThreadPoolHolder) s;
                Executor holderExecutor = holder.executor();
                NameSupplier nameSupplier = holder.threadNameSupplier;
                ThreadNameRunnable threadRunnable = new ThreadNameRunnable(this, 0);
                holderExecutor.execute(new LibraryActionRunnable(3, nameSupplier, threadRunnable));
                return;
        }

    }

    @Override
    public void shutdown() {
        int k = kind;
        Source s = target;
        switch (k) {
            case 0:
                DefaultExecutorSource source = (DefaultExecutorSource) s;
                // Unlike the other branch, this shutdown runs on the caller's thread and does not
                // go through an executor.
                source.triggerShutdown();
                return;

            default:
                ThreadPoolHolder holder = (ThreadPoolHolder) s;
                Executor holderExecutor = holder.executor();
                NameSupplier nameSupplier = holder.threadNameSupplier;
                ThreadNameRunnable threadRunnable = new ThreadNameRunnable(this, 1);
                holderExecutor.execute(new LibraryActionRunnable(3, nameSupplier, threadRunnable));
                return;
        }

    }

    /**
     * Uses kind 1, so every call takes the ThreadPoolHolder branch.
     */
    public ExecutorTask(ThreadPoolHolder threadPoolHolder) {
        this((ThreadPoolHolder)threadPoolHolder, 1);
    }

    public ExecutorTask(Source source, int kind) {
        this.kind = kind;
        this.target = source;
    }
}
