/*
 * Runs as a two-argument coroutine body that reports success to a stored ResultCallback. create
 * makes a copy bound to a new continuation. invoke builds that copy, runs its body with Unit and
 * returns Unit.
 */
package com.zendetor.support;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.zendetor.base.model.ResultCallback;

import kotlinx.coroutines.CoroutineScope;

public final class CallbackSuccessLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultCallback callback;

    public CallbackSuccessLambda(ResultCallback resultCallback, Continuation continuation) {
        super(2, continuation);
        this.callback = resultCallback;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new CallbackSuccessLambda(this.callback, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        CallbackSuccessLambda lambda = (CallbackSuccessLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend is called directly and its return value is dropped; the body shown never
        // suspends, so the caller always gets Unit back.
        lambda.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        // Rethrows when the incoming result carries a failure, so success() is reached only on a
        // normal resume.
        ResultKt.throwOnFailure(result);
        this.callback.success();
        return Unit.INSTANCE;
    }
}
