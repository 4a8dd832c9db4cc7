/*
 * Runnable wrapper that runs execute and sends any Exception it throws to an optional Play
 * services TaskCompletionSource.
 */
package com.zendetor.support;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class CompletionRunnable implements Runnable {
    private final TaskCompletionSource completionSource;

    public abstract void execute();

    /**
     * With no source, fail does nothing, so exceptions from execute are swallowed.
     */
    public CompletionRunnable() {
        this.completionSource = null;
    }

    public CompletionRunnable(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    public void fail(Exception exc) {
        if (this.completionSource != null) {
            // trySetException leaves an already completed task as it is instead of throwing.
            this.completionSource.trySetException(exc);
        }
    }

    public final TaskCompletionSource getCompletion() {
        return this.completionSource;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception exc) {
            fail(exc);
        }
    }
}
