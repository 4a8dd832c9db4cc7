package com.zendetor.support;

import com.zendetor.base.data.ErrorInfo;
import com.zendetor.base.data.WebServiceCallback;

import kotlinx.coroutines.CoroutineScope;

/**
 * Gasless mode always fails: the callback receives a failure with code 500 and never a success.
 */
public final class GaslessUnsupportedCoroutine extends SuspendLambdaBase implements CoroutineAction {
    public final WebServiceCallback callback;

    public GaslessUnsupportedCoroutine(WebServiceCallback webServiceCallback, Continuation2 continuation) {
        super(2, continuation);

        this.callback = webServiceCallback;
    }

    @Override
    public Continuation2 create(Object obj, Continuation2 continuation) {
        return new GaslessUnsupportedCoroutine(this.callback, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance with the same callback and runs it at once.
        return ((GaslessUnsupportedCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        NullChecks.throwOnFailure(obj);

        // The body never suspends. It reports once and returns Unit.
        this.callback.failure(new ErrorInfo("Not support Gasless Mode",500));

        return UnitValue.INSTANCE;
    }
}
