/*
 * Coroutine exception handler that forwards each uncaught throwable to an auth service callback on
 * the main thread. It posts an ErrorNotifier carrying the callback, the throwable and the code 2
 * to a Handler on the main looper, so the callback runs later on the UI thread rather than on the
 * failing coroutine's thread.
 */
package com.zendetor.mpc;

import android.os.Handler;
import android.os.Looper;

import com.zendetor.auth.data.AuthCoreServiceCallback;

import com.zendetor.support.ErrorNotifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final AuthCoreServiceCallback callback;

    public CoroutineErrorHandler(CoroutineExceptionHandler.Key key, AuthCoreServiceCallback authCoreServiceCallback) {
        super(key);
        this.callback = authCoreServiceCallback;
    }

    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        AuthCoreServiceCallback authCoreServiceCallback = this.callback;
        // A new Handler is created for each exception, and the coroutine context is ignored.
        new Handler(Looper.getMainLooper()).post(new ErrorNotifier(authCoreServiceCallback, throwable, 2));
    }
}
