package com.zendetor.support;

import java.util.concurrent.Callable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;

import org.web3j.protocol.core.Request;

/**
 * kind 0 hands a loaded composition back as Lottie's result; any other kind sends a web3j request.
 * (Kind 1, the WebSocket event stack's source, stands in LibraryTaskCallable.java, out of the
 * build.)
 */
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
                LottieComposition composition = (LottieComposition) payload;
                return new LottieResult(composition);
            default:
                return ((Request) payload).send();
        }
    }
}
