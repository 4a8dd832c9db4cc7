package com.zendetor.support;

import com.zendetor.base.data.ErrorInfo;
import com.zendetor.base.data.WebServiceCallback;

import kotlinx.coroutines.CoroutineScope;

public final class EmptyTransactionsCoroutine extends ContinuationImpl implements SuspendFunction2 {

    
    public final WebServiceCallback callback;
    /**
     * Arity 2: invoke takes the scope and the completion.
     */
    public EmptyTransactionsCoroutine(WebServiceCallback callback, Continuation2 completion) {
        super(2, completion);
        this.callback = callback;
    }

    public final Continuation2 create(Object obj, Continuation2 completion) {
        return new EmptyTransactionsCoroutine(callback, completion);
    }

    /**
     * Each call builds a fresh instance, so no state is shared between invocations.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((EmptyTransactionsCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Never suspends. After throwOnFailure, it always reports "transactions is empty" with code 0
     * to the callback and completes with Unit.
     */
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Intrinsics.throwOnFailure(obj);
        ErrorInfo errorInfo = new ErrorInfo("transactions is empty", 0);
        WebServiceCallback webServiceCallback = callback;
        webServiceCallback.failure(errorInfo);
        return Unit.INSTANCE;
    }
}
