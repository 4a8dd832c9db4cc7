/*
 * Coroutine body that passes the stored user data and callback to AuthCore's
 * connectImpl$m_auth_core_release and then finishes with Unit. invoke builds a fresh instance
 * through create, bound to the given continuation, and runs invokeSuspend on that copy.
 */
package com.zendetor.support;

import com.zendetor.auth.AuthCore;
import com.zendetor.auth.data.AuthCoreServiceCallback;
import com.zendetor.auth.data.UserData;

import kotlinx.coroutines.CoroutineScope;

public final class ConnectAuthCoroutine extends ContinuationImpl implements CoroutineAction {
    public final AuthCoreServiceCallback callback;
    public final UserData userData;

    public ConnectAuthCoroutine(UserData userData, AuthCoreServiceCallback authCoreServiceCallback, Continuation continuation) {
        super(2, continuation);
        this.userData = userData;
        this.callback = authCoreServiceCallback;
    }

    /**
     * Copies userData and callback into a new instance; the first argument is ignored.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectAuthCoroutine(this.userData, this.callback, continuation);
    }

    @Override // com.zendetor.support.CoroutineAction
    public final Object invoke(Object obj, Object obj2) {
        ConnectAuthCoroutine coroutine = (ConnectAuthCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The value invokeSuspend returns is dropped, and invoke returns Unit whatever happens.
        // The scope argument is only cast.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        // This runs before the connect call, so a failed result stops here and connect is not
        // reached.
        Intrinsics.throwOnFailure(obj);
        AuthCore.INSTANCE.connectImpl$m_auth_core_release(this.userData, this.callback);
        return Unit.INSTANCE;
    }
}
