package com.zendetor.support;

import kotlinx.coroutines.flow.FlowCollector;

public final class CallbackFlowCollector extends ei implements CoroutineAction {
    public final AdaptersFactory callback;

    public CallbackFlowCollector(AdaptersFactory function0, Continuation continuation) {
        super(2, continuation);
        this.callback = function0;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new CallbackFlowCollector(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CallbackFlowCollector callbackFlowCollector = (CallbackFlowCollector) create((FlowCollector) obj, (Continuation) obj2);
        Unit u = Unit.INSTANCE;
        callbackFlowCollector.invokeSuspend(u);
        return u;
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        O8OooO0u3007o.o〇8o〇0〇O(obj);
        AdaptersFactory function0 = this.callback;
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}
