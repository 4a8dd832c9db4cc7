/*
 * Coroutine body that hands a successful JSON-RPC sign response to a WebServiceCallback. It wraps
 * the response's result in a SignOutput and passes it to callback.success without suspending.
 */
package com.zendetor.support;

import com.zendetor.base.data.SignOutput;
import com.zendetor.base.data.WebServiceCallback;
import com.zendetor.base.model.JsonRpcResponse;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SignSuccessAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WebServiceCallback callback;
    public final JsonRpcResponse response;

    public SignSuccessAction(WebServiceCallback callback, JsonRpcResponse response, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignSuccessAction(this.callback, this.response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body immediately with Unit as its input, so success is delivered before invoke
        // returns.
        SignSuccessAction signSuccessAction = (SignSuccessAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        signSuccessAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result, so the callback is skipped.
        ResultKt.throwOnFailure(obj);
        // The result must be a String. Any other type fails with ClassCastException before the
        // callback runs.
        SignOutput signOutput = new SignOutput((String) this.response.getResult());
        this.callback.success(signOutput);
        return Unit.INSTANCE;
    }
}
