/*
 * Completes a Play services task from the status of a sign-in pending result: failure statuses
 * become task exceptions, and otherwise the awaited result supplies the value. The value is a
 * GoogleSignInAccount only when the ApiInfo code is 10; for any other code it is null.
 */
package com.zendetor.support;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

public final class SignInResultCallback implements StatusCallback {
    public final ErrorInfoHolder pendingResult;
    public final TaskCompletionSource completionSource;
    public final ApiInfoBase apiInfo;

    public SignInResultCallback(BasePendingResult basePendingResult, TaskCompletionSource taskCompletionSource, ApiInfo apiInfo) {
        this.pendingResult = basePendingResult;
        this.completionSource = taskCompletionSource;
        this.apiInfo = apiInfo;
    }

    @Override
    public final void onStatusResult(Status status) {
        TaskCompletionSource taskCompletionSource;
        Object obj;
        // A value of status.O8〇 above zero sends the task an exception built from the status and
        // returns early, before the pending result is awaited.
        if (status.O8〇 <= 0) {
            taskCompletionSource = this.completionSource;
            GoogleSignInAccount googleSignInAccount = null;
            // Blocks on the pending result before the value is chosen, so this callback waits on
            // whatever thread invokes it.
            HasStatus hasStatus = (HasStatus) this.pendingResult.await(TimeUnit.MILLISECONDS);
            switch (((ApiInfo) this.apiInfo).code) {
                // Only code 10 casts the result to SignInResultImpl to read the account, so that
                // result type must match that code.
                case 10:
                    googleSignInAccount = ((SignInResultImpl) hasStatus).account;
                    break;
                default:
                    break;
            }
            obj = googleSignInAccount;
        } else {
            this.completionSource.setException(StatusExceptionFactory.fromStatus(status));
            return;
        }
        // setResult, unlike trySetResult, throws if the task is already complete.
        taskCompletionSource.setResult(obj);
    }
}
