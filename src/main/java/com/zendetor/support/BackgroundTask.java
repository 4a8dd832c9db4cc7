/*
 * Callable that runs the owner's worker at background thread priority, flagging the owner as
 * invoked first and posting a null result exactly once on both the normal and the failing path.
 */
package com.zendetor.support;

import android.os.Binder;
import android.os.Process;

import java.util.concurrent.Callable;

public final class BackgroundTask implements Callable {
    public final AsyncTaskDedicatedExecutor owner;
    public Object[] arguments;

    public BackgroundTask(AsyncTaskDedicatedExecutor owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        owner.taskInvoked.set(true);
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            Void[] voidArr = (Void[]) arguments;
            owner.worker.doWork();
            Binder.flushPendingCommands();
        } catch (Throwable e) {
            // On failure the owner is marked cancelled and the throwable is rethrown, with finally
            // posting the result, so the trailing post after the catch is not reached a second
            // time.
            try {
                owner.cancelled.set(true);
                throw e;
            } finally {
                owner.postResult(null);
            }
        }
        owner.postResult(null);
        return null;
    }
}
