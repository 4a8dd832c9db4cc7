/*
 * Blocking Future that receives its outcome through setResult, setException or cancel, and lets
 * background threads wait for it. All state is guarded by the instance monitor. Each setter flips
 * its flag, stores the value and calls notifyAll to wake waiters in waitForResult. Once cancelled,
 * hasResult or failed is set, isDone is true and cancel returns false. The image-target callbacks
 * other than getSize do nothing.
 */
package com.zendetor.support;

import android.graphics.drawable.Drawable;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ResultFuture implements Future, ImageTarget, ProtoMarker {
    public boolean hasResult;
    public boolean cancelled;
    public boolean failed;
    public Object result;
    public LoadError exception;
    public LoadRequest request;
    public final int height;
    /**
     * Both sizes are fixed at Integer.MIN_VALUE and reported as they are to getSize callbacks.
     */
    public final int width;

    public ResultFuture() {
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    public final synchronized void setResult(Object result) {
        this.hasResult = true;
        this.result = result;
        this.notifyAll();
    }

    public final synchronized void setException(LoadError exception) {
        this.failed = true;
        this.exception = exception;
        this.notifyAll();
    }

    @Override
    public final synchronized void setRequest(final LoadRequest request) {
        this.request = request;
    }

    @Override
    public final synchronized LoadRequest getRequest() {
        return this.request;
    }

    @Override
    public final void getSize(SizeCallback callback) {
        ((SizeReadyHandler) callback).notifySizeReady(this.width, this.height);
    }

    @Override
    public final void removeCallback(SizeCallback callback) {
    }

    @Override
    public final boolean cancel(boolean b) {
        LoadRequest request;
        synchronized (this) {
            if (this.isDone()) {
                return false;
            }
            this.cancelled = true;
            this.notifyAll();
            request = null;
            if (b) {
                request = this.request;
                this.request = null;
            }
        }
        if (request != null) {
            request.clear();
        }
        return true;
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The timeout is converted to milliseconds first, so 2 seconds becomes 2000.
        return this.waitForResult(unit.toMillis(timeout));
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        try {
            // With no deadline, a TimeoutException is treated as impossible and turned into an
            // AssertionError.
            return this.waitForResult(null);
        } catch (TimeoutException ex) {
            throw new AssertionError((Object) ex);
        }
    }

    @Override
    public final synchronized boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public final synchronized boolean isDone() {
        return this.cancelled || this.hasResult || this.failed;
    }

    public final synchronized Object waitForResult(final Long n) throws InterruptedException, ExecutionException, TimeoutException {
        // Blocking is refused off a background thread, but a future that is already done may be
        // read from any thread.
        if (!this.isDone() && !ThreadUtils.isOnBackgroundThread()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
        // In this first check, cancellation wins over failure and failure wins over a result.
        // After waiting, failure is checked before cancellation.
        if (this.cancelled) {
            throw new CancellationException();
        }
        if (this.failed) {
            throw new ExecutionException((Throwable)this.exception);
        }
        if (this.hasResult) {
            return this.result;
        }
        // null waits with no deadline. A value of 0 or less skips waiting, so an unfinished future
        // then ends in TimeoutException.
        if (n == null) {
            this.wait(0L);
        }
        else if (n > 0L) {
            // With n = 500 and a start time of 1000, the deadline is 1500. Each pass waits only
            // for the remaining time, so an early wakeup rechecks isDone and waits again until
            // done or past the deadline.
            long currentTimeMillis = System.currentTimeMillis();
            final long n2 = n + currentTimeMillis;
            while (!this.isDone() && currentTimeMillis < n2) {
                this.wait(n2 - currentTimeMillis);
                currentTimeMillis = System.currentTimeMillis();
            }
        }
        // Thread.interrupted also clears the interrupt flag before the InterruptedException is
        // thrown.
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        if (this.failed) {
            throw new ExecutionException((Throwable)this.exception);
        }
        if (this.cancelled) {
            throw new CancellationException();
        }
        if (!this.hasResult) {
            throw new TimeoutException();
        }
        return this.result;
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final synchronized void onResourceReady(Object o) {
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final synchronized void onLoadStarted(Drawable drawable) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
    }

    static {
        new SizeSpec(2);
    }
}
