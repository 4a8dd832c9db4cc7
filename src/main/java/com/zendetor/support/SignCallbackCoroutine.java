/*
 * Coroutine body that passes a JSON-RPC response to a web service callback as a sign result.
 * invoke builds a fresh copy bound to the given continuation through create and runs it at once.
 * invokeSuspend never suspends, so the body finishes in one step and returns Unit.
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

public final class SignCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WebServiceCallback $callback;
    public final JsonRpcResponse $response;

    public SignCallbackCoroutine(WebServiceCallback webServiceCallback, JsonRpcResponse jsonRpcResponse, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.$callback = webServiceCallback;
        this.$response = jsonRpcResponse;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new SignCallbackCoroutine(this.$callback, this.$response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SignCallbackCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was started with a failed result, that failure is rethrown before the
        // response is touched.
        ResultKt.throwOnFailure(result);
        // The response result is cast to String, so a non-string result throws ClassCastException
        // before the callback runs.
        SignOutput signOutput = new SignOutput((String) this.$response.getResult());
        this.$callback.success(signOutput);
        return Unit.INSTANCE;
    }
}
