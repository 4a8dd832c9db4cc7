package com.zendetor.support;

import java.util.concurrent.Callable;

import org.web3j.protocol.core.Request;

public final class TaskCallable implements Callable {
    public final int kind;
    public final Object payload;

    public TaskCallable(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object call() throws Exception {
        int i = this.kind;
        Object payload = this.payload;
        switch (i) {
            case 0:
                u3007oo80ou30078 composition = (u3007oo80ou30078) payload;
                return new LoadedComposition(composition);
            case 1:
                Holder holder = (Holder) payload;
                O8OooO0u3007o.〇8〇0(holder, "");
                return ((EventSubject) ((DependencyComponent) holder.owner.state).eventSubject).create();
            default:
                return ((Request) payload).send();
        }
    }
}
