package com.zendetor.mpc;

import android.os.Handler;
import android.os.Looper;

import com.zendetor.auth.data.AuthCoreServiceCallback;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends CoroutineDispatcherBase implements CoroutineExceptionHandler {
    public final AuthCoreServiceCallback callback;

    public CoroutineErrorHandler(CoroutineExceptionHandler.Key key, AuthCoreServiceCallback authCoreServiceCallback) {
        super(key);
        this.callback = authCoreServiceCallback;
    }

    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        AuthCoreServiceCallback authCoreServiceCallback = this.callback;
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(authCoreServiceCallback, throwable, 2));
    }
}
