/*
 * ExecutorService that forwards execute and each lifecycle call to a wrapped delegate. The submit
 * methods rely on AbstractExecutorService, which builds each task with the overridden newTaskFor,
 * so every task becomes a jr, and then passes it to execute and on to the delegate. The submit
 * overrides only narrow the returned future to o8OO0ou3007.
 */
package com.zendetor.support;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

public class ForwardingExecutorService extends AbstractExecutorService implements u300780u3007o0oO {
    public final ExecutorService delegate;

    public ForwardingExecutorService(ExecutorService delegate) {
        if (delegate == null) {
            throw new NullPointerException();
        }
        this.delegate = delegate;
    }

    @Override public final boolean awaitTermination(long timeout, TimeUnit unit)
            throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }

    @Override public final void execute(Runnable command) {
        delegate.execute(command);
    }

    @Override public final boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override public final boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override public final void shutdown() {
        delegate.shutdown();
    }

    @Override public final List<Runnable> shutdownNow() {
        return delegate.shutdownNow();
    }

    @Override public final String toString() {
        return super.toString() + "[" + delegate + "]";
    }

    /**
     * Executors.callable adapts the runnable so that the future yields value once it completes.
     */
    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object value) {
        return new jr(Executors.callable(runnable, value));
    }

    @Override public final RunnableFuture newTaskFor(Callable callable) {
        return new jr(callable);
    }

    /**
     * These casts hold only while jr is an o8OO0ou3007, because the inherited submit returns
     * whatever newTaskFor built.
     */
    @Override public final o8OO0ou3007 submit(Runnable task) {
        return (o8OO0ou3007) super.submit(task);
    }

    @Override public final Future submit(Runnable task, Object value) {
        return submitRunnableWithResult(task, value);
    }

    public final Future submitRunnableWithResult(Runnable task, Object result) {
        return (o8OO0ou3007) super.submit(task, result);
    }

    @Override public final o8OO0ou3007 submit(Callable task) {
        return (o8OO0ou3007) super.submit(task);
    }
}
