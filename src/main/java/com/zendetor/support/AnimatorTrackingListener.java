package com.zendetor.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// Tracks an animator in the target's current animators while it runs and
// drops it from the collection once it ends.
public final
class AnimatorTrackingListener extends AnimatorListenerAdapter {
    public final Object target;

    public final Object animatorSet;

    public AnimatorTrackingListener(Object target, AnimatorCollection animatorSet) {
        this.target = target;
        this.animatorSet = animatorSet;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ((AnimatorCollection) animatorSet).remove(animator);
        ((AnimatedView) target).currentAnimators.remove(animator);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        ((AnimatedView) target).currentAnimators.add(animator);
    }
}
