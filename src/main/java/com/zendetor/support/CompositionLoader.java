/*
 * Callable that builds a Lottie composition from a raw resource id through CompositionFactory,
 * using the view's context.
 */
package com.zendetor.support;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public final class CompositionLoader implements Callable {
    public final LottieAnimationView lottieAnimationView;
    public final int resourceId;

    public CompositionLoader(LottieAnimationView lottieAnimationView, int resourceId) {
        this.lottieAnimationView = lottieAnimationView;
        this.resourceId = resourceId;
    }

    @Override
    public final Object call() {
        // If the view's o0 flag is true, the value fetchCache returns for this context and
        // resource id is passed as the third argument; otherwise null is passed.
        if (this.lottieAnimationView.o0) {
            Context context = this.lottieAnimationView.getContext();
            return CompositionFactory.fromRawRes(context, this.resourceId, CompositionFactory.fetchCache(context, this.resourceId));
        }
        return CompositionFactory.fromRawRes(this.lottieAnimationView.getContext(), this.resourceId, null);
    }
}
