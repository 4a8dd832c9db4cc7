/*
 * Adapts a PendingCallback to Runnable so that each run() call forwards to the callback's
 * invoke().
 */
package com.zendetor.support;

public final class DelegatingRunnable implements Runnable {
    public final PendingCallback target;

    public DelegatingRunnable(PendingCallback callback) {
        this.target = callback;
    }

    @Override
    public final void run() {
        this.target.invoke();
    }
}
