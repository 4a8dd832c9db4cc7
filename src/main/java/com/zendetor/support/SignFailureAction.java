/*
 * Coroutine body that reports a failed JSON-RPC sign response to a WebServiceCallback. It holds
 * the callback and the response. Calling it builds an ErrorInfo from the response's error detail
 * and error code and passes it to callback.failure without suspending.
 */
package com.zendetor.support;

import com.zendetor.base.data.ErrorInfo;
import com.zendetor.base.data.WebServiceCallback;
import com.zendetor.base.model.JsonRpcError;
import com.zendetor.base.model.JsonRpcResponse;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SignFailureAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WebServiceCallback callback;
    public final JsonRpcResponse response;

    public SignFailureAction(WebServiceCallback callback, JsonRpcResponse response, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) shape of Function2.
        super(2, continuation);
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SignFailureAction(this.callback, this.response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the new instance's body directly with Unit as its input, so the callback fires
        // before invoke returns.
        SignFailureAction signFailureAction = (SignFailureAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        signFailureAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failed Result, so the callback is skipped.
        ResultKt.throwOnFailure(obj);
        JsonRpcError error;
        // Uses 0 as the code when the response has no error object. For example, a response with
        // detail text but a null error still yields ErrorInfo(detail, 0).
        ErrorInfo errorInfo = new ErrorInfo(this.response.getErrorDetail(),
                (error = this.response.getError()) != null ? error.getCode() : 0);
        this.callback.failure(errorInfo);
        return Unit.INSTANCE;
    }
}
