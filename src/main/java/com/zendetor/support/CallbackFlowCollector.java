/*
 * Wraps an optional no-argument callback as a two-argument suspend lambda that runs the callback
 * once per invocation and completes with Unit without suspending.
 */
package com.zendetor.support;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

public final class CallbackFlowCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 callback;

    public CallbackFlowCollector(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.callback = function0;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new CallbackFlowCollector(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the given continuation; the first argument
        // must be a FlowCollector and is otherwise ignored.
        CallbackFlowCollector callbackFlowCollector = (CallbackFlowCollector) create((FlowCollector) obj, (Continuation) obj2);
        Unit u = Unit.INSTANCE;
        // Runs the body directly with Unit instead of starting a coroutine.
        callbackFlowCollector.invokeSuspend(u);
        return u;
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result; a null callback is skipped.
        ResultKt.throwOnFailure(obj);
        Function0 function0 = this.callback;
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
