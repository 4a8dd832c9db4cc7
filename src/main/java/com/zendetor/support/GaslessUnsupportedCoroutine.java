/*
 * A coroutine body that only reports failure: when run, it passes the callback an ErrorInfo saying
 * gasless mode is unsupported, with code 500, and completes with Unit. create makes a fresh
 * instance bound to the same callback, and invoke runs that instance right away.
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

public final class GaslessUnsupportedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WebServiceCallback callback;

    public GaslessUnsupportedCoroutine(WebServiceCallback webServiceCallback, Continuation continuation) {
        // Arity 2 matches Function2's two arguments: a CoroutineScope and a Continuation.
        super(2, continuation);

        this.callback = webServiceCallback;
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new GaslessUnsupportedCoroutine(this.callback, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((GaslessUnsupportedCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the callback is reached only on
        // a successful start.
        ResultKt.throwOnFailure(obj);

        this.callback.failure(new ErrorInfo("Not support Gasless Mode",500));

        return Unit.INSTANCE;
    }
}
