/*
 * Runnable that performs one of two fragment transition actions, chosen by an int at construction:
 * 0 starts the postponed enter transition, and any other value calls the start transition listener
 * with false.
 */
package com.zendetor.support;

public final class TransitionRunnable implements Runnable {
    public final int action;
    public final androidx.fragment.app.o0o8u3007 fragment;

    public TransitionRunnable(androidx.fragment.app.o0o8u3007 o0o8u3007, int i) {
        this.action = i;
        this.fragment = o0o8u3007;
    }

    @Override
    public final void run() {
        int i = this.action;
        androidx.fragment.app.o0o8u3007 o0o8u3007 = this.fragment;
        switch (i) {
            case 0:
                o0o8u3007.startPostponedEnterTransition();
                return;
            default:
                o0o8u3007.callStartTransitionListener(false);
                return;
        }
    }
}
