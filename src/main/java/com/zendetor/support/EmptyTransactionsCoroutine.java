/*
 * A two-argument suspend lambda that, when run, reports failure to the given WebServiceCallback
 * with an ErrorInfo saying the transactions are empty, then completes with Unit. invoke makes a
 * fresh copy bound to the caller's continuation through create and starts it at once; the body has
 * no suspension point, so it runs to the end in one call.
 */
package com.zendetor.support;

import com.zendetor.base.data.ErrorInfo;
import com.zendetor.base.data.WebServiceCallback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EmptyTransactionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    
    public final WebServiceCallback callback;
    public EmptyTransactionsCoroutine(WebServiceCallback callback, Continuation completion) {
        super(2, completion);
        this.callback = callback;
    }

    public final Continuation create(Object obj, Continuation completion) {
        return new EmptyTransactionsCoroutine(callback, completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException.
        return ((EmptyTransactionsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so the callback is not called after an error.
        ResultKt.throwOnFailure(obj);
        ErrorInfo errorInfo = new ErrorInfo("transactions is empty", 0);
        WebServiceCallback webServiceCallback = callback;
        webServiceCallback.failure(errorInfo);
        return Unit.INSTANCE;
    }
}
