package com.zendetor.support;

import java.util.concurrent.Callable;

/**
 * Kind 1 of TaskCallable (Lottie's result and web3j's send, which are built): the WebSocket event
 * stack's source from its DI component (out with that stack), through types no file declares. This
 * file stays out of the build.
 */
public final class LibraryTaskCallable implements Callable {
    public final int kind;
    public final Object payload;

    public LibraryTaskCallable(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object call() throws Exception {
        Object payload = this.payload;
        Holder holder = (Holder) payload;
        O8OooO0u3007o.〇8〇0(holder, "");
        return ((EventSubject) ((DependencyComponent) holder.owner.state).eventSubject).create();
    }
}
