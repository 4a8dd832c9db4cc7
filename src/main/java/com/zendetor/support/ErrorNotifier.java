/*
 * A Runnable that reports a failure to an AuthCoreServiceCallback by turning the stored Throwable
 * into an ErrorInfo, with kind choosing the conversion. The two-argument constructor fixes kind at
 * 1.
 */
package com.zendetor.support;

import com.zendetor.auth.data.AuthCoreServiceCallback;
import com.zendetor.base.data.ErrorInfo;
import com.zendetor.mpc.data.ServerException;

import java.net.UnknownHostException;

public final class ErrorNotifier implements Runnable {
    public final AuthCoreServiceCallback callback;
    public final Throwable error;
    public final int kind;

    public ErrorNotifier(AuthCoreServiceCallback callback, Throwable error, int kind) {
        this.kind = kind;

        this.callback = callback;
        this.error = error;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        AuthCoreServiceCallback callback = this.callback;

        Throwable error = this.error;

        // Kind 0 and every value other than 1 build the same ErrorInfo: the message, where
        // String.valueOf turns a null message into "null", and the ServerException code, or -1 for
        // any other error.
        switch (kind) {
            case 0:
                callback.failure(new ErrorInfo(String.valueOf(error.getMessage()), error instanceof ServerException ? ((ServerException) error).getCode() : -1));
                break;
            case 1:
                ErrorInfo errorInfo;
                // Only kind 1 maps an UnknownHostException to the fixed message "Network error"
                // with code 10001.
                if (error instanceof UnknownHostException) {
                    errorInfo = new ErrorInfo("Network error", 10001);
                } else {
                    errorInfo = new ErrorInfo(String.valueOf(error.getMessage()), error instanceof ServerException ? ((ServerException) error).getCode() : -1);
                }

                callback.failure(errorInfo);
                break;
            default:
                callback.failure(new ErrorInfo(String.valueOf(error.getMessage()), error instanceof ServerException ? ((ServerException) error).getCode() : -1));
        }

    }

    public ErrorNotifier(Throwable error, AuthCoreServiceCallback callback) {
        this.kind = 1;
        this.error = error;

        this.callback = callback;
    }
}
