/*
 * Delivers a failure to a MasterPwdServiceCallback as a Runnable, so the report can be posted to
 * another thread or queue. The constructor stores the callback, the error and an int type; run
 * reads them back and calls failure.
 */
package com.zendetor.support;

import kotlin.jvm.internal.Intrinsics;

import com.zendetor.auth.data.MasterPwdServiceCallback;
import com.zendetor.base.data.ErrorInfo;

public final class FailureNotifier implements Runnable {
    public final MasterPwdServiceCallback callback;
    public final ErrorInfo error;
    /**
     * Selects a switch branch in run, but each of the three branches does the same null checks and
     * failure call.
     */
    public final int type;

    public FailureNotifier(MasterPwdServiceCallback masterPwdServiceCallback, ErrorInfo errorInfo, int type) {
        this.type = type;
        this.callback = masterPwdServiceCallback;
        this.error = errorInfo;
    }

    @Override
    public final void run() {
        int type = this.type;
        ErrorInfo errorInfo = this.error;
        MasterPwdServiceCallback masterPwdServiceCallback = this.callback;
        switch (type) {
            case 0:
                // Each check throws NullPointerException naming the missing value, so failure is
                // never called with a null callback or error.
                Intrinsics.checkNotNullParameter(masterPwdServiceCallback, "$callback");
                Intrinsics.checkNotNullParameter(errorInfo, "$errMsg");
                masterPwdServiceCallback.failure(errorInfo);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(masterPwdServiceCallback, "$callback");
                Intrinsics.checkNotNullParameter(errorInfo, "$errMsg");
                masterPwdServiceCallback.failure(errorInfo);
                break;
            // Any type other than 0 or 1, for example 5, reaches here and behaves exactly like the
            // first two cases.
            default:
                Intrinsics.checkNotNullParameter(masterPwdServiceCallback, "$callback");
                Intrinsics.checkNotNullParameter(errorInfo, "$errMsg");
                masterPwdServiceCallback.failure(errorInfo);
                break;
        }
    }
}
