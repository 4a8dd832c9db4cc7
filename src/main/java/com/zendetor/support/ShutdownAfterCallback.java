/*
 * Decorates a callback so that whichever of onSuccess or onFailure fires also ends the executor's
 * use.
 */
package com.zendetor.support;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Forwards each result to the delegate, then shuts the executor down.
 */
public final class ShutdownAfterCallback extends ListUtils {
    public final ListUtils delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownAfterCallback(ListUtils delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void onSuccess(Callback3 result) {
        // The finally block shuts the executor down even when the delegate throws. shutdown lets
        // already queued tasks finish but rejects new ones.
        try {
            delegate.onSuccess(result);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        try {
            delegate.onFailure(t);
        } finally {
            executor.shutdown();
        }
    }
}
