/*
 * Reacts to an animator stopping on an AnimatorHost: a cancel is remembered so the next end
 * callback is skipped once, and a real end either resets the host or marks it and redraws.
 */
package com.zendetor.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public boolean cancelled = false;
    public final AnimatorHost host;

    public AnimatorEndListener(AnimatorHost indicator) {
        this.host = indicator;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (this.cancelled) {
            this.cancelled = false;
            return;
        }
        AnimatorHost indicator = this.host;
        // An end value of 0 gives state 0 plus a notifyState call; any other value gives state 2
        // and a view redraw.
        if (((Float) indicator.animator.getAnimatedValue()).floatValue() == 0.0f) {
            indicator.state = 0;
            indicator.notifyState(0);
            return;
        }
        indicator.state = 2;
        indicator.view.invalidate();
    }
}
