/*
 * Coroutine step that hands the captured user data and callback to AuthCore's connect
 * implementation and then completes. create builds a copy of the step bound to a new continuation,
 * invoke runs that copy right away, and invokeSuspend performs the work.
 */
package com.zendetor.support;

import com.zendetor.auth.AuthCore;
import com.zendetor.auth.data.AuthCoreServiceCallback;
import com.zendetor.auth.data.UserData;

import kotlinx.coroutines.CoroutineScope;

public final class ConnectCoroutine extends ei implements CoroutineAction {
    public final UserData userData;
    public final AuthCoreServiceCallback callback;

    public ConnectCoroutine(UserData userData, AuthCoreServiceCallback callback, Continuation2 continuation) {
        super(2, continuation);
        this.userData = userData;
        this.callback = callback;
    }

    /**
     * The value argument is ignored; only the captured fields and the new continuation carry over
     * to the copy.
     */
    public final Continuation2 create(Object value, Continuation2 continuation) {
        return new ConnectCoroutine(this.userData, this.callback, continuation);
    }

    @Override // com.zendetor.support.CoroutineAction
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance is made on every invoke, so each run gets its own continuation while
        // sharing the same user data and callback.
        ConnectCoroutine connectCoroutine = (ConnectCoroutine) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        // Whatever invokeSuspend returns is dropped, and Unit is returned directly.
        connectCoroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        Oo00O8 suspended = Oo00O8.COROUTINE_SUSPENDED;
        O8OooO0u3007o.o〇8o〇0〇O(result);
        // The connect call runs inside this step, so the step returns Unit rather than the
        // suspension marker.
        AuthCore.INSTANCE.connectImpl$m_auth_core_release(this.userData, this.callback);
        return Unit.INSTANCE;
    }
}
