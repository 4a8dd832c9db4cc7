/*
 * Task-backed request that removes the listener stored under a null key from an ApiConnection and
 * completes its task with false; any failure while it runs becomes the task's exception.
 */
package com.zendetor.mpc;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class UnregisterListenerCall extends RequestHandler {
    public final TaskCompletionSource completionSource;

    @Override
    public final Feature2[] requiredFeatures(ApiConnection apiConnection) {
        // Looks up the listener under the null key; returning null means the call needs no
        // features.
        StringHelper.consume(apiConnection.listeners.get((Object) null));
        return null;
    }

    @Override
    public final boolean isAutoResolvable(ApiConnection apiConnection) {
        StringHelper.consume(apiConnection.listeners.get((Object) null));
        return false;
    }

    @Override
    public final void failWithStatus(Status status) {
        // The trySet methods leave a task that has already finished unchanged instead of throwing.
        this.completionSource.trySetException(new ApiException(status));
    }

    @Override
    public final void attachTracker(ResultTracker resultTracker, boolean z) {
    }

    @Override
    public final void failWithException(RuntimeException runtimeException) {
        this.completionSource.trySetException(runtimeException);
    }

    @Override
    public final void execute(ApiConnection apiConnection) throws DeadObjectException {
        try {
            // lets the DeadObjectException handler below compile
            if (false) {
                throw (DeadObjectException) null;
            }
            executeInternal(apiConnection);
        } catch (DeadObjectException e) {
            failWithStatus(ApiCallFailures.statusFor(e));
            throw e;
        } catch (RemoteException e2) {
            failWithStatus(ApiCallFailures.statusFor(e2));
        } catch (RuntimeException e3) {
            // A RuntimeException is put into the task as is, without being turned into a Status.
            this.completionSource.trySetException(e3);
        }
    }

    public final void executeInternal(ApiConnection apiConnection) {
        StringHelper.consume(apiConnection.listeners.remove((Object) null));
        // The task completes with Boolean.FALSE whether or not a listener was found under the key.
        this.completionSource.trySetResult(Boolean.FALSE);
    }

    public UnregisterListenerCall(TaskCompletionSource taskCompletionSource) {
        super(4);
        this.completionSource = taskCompletionSource;
    }
}
