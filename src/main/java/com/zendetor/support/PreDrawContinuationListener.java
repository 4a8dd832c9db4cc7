/*
 * Pre-draw listener that resumes a coroutine continuation once ViewUtil yields a result for the
 * referenced view, then unregisters itself.
 */
package com.zendetor.support;

import android.view.ViewTreeObserver;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class PreDrawContinuationListener implements ViewTreeObserver.OnPreDrawListener {
    public boolean resumed;
    public final CancellableContinuation continuation;
    public final ViewRef viewRef;
    public final ViewTreeObserver observer;

    public PreDrawContinuationListener(ViewRef viewRef, ViewTreeObserver observer, CancellableContinuationImpl continuation) {
        this.viewRef = viewRef;
        this.observer = observer;
        this.continuation = continuation;
    }

    @Override
    public final boolean onPreDraw() {
        ViewRef viewRef = this.viewRef;
        PreDrawResult result = ViewUtil.resolveResult(viewRef);
        if (result != null) {
            ViewTreeObserver observer = this.observer;
            // A ViewTreeObserver that is no longer alive throws if used, so in that case the
            // listener is removed through the view's current observer instead.
            if (observer.isAlive())
                observer.removeOnPreDrawListener(this);
            else
                viewRef.view.getViewTreeObserver().removeOnPreDrawListener(this);

            // The flag makes sure the continuation is resumed at most once, even if another
            // pre-draw arrives before the removal takes effect.
            if (!this.resumed) {
                this.resumed = true;
                ((Continuation2) this.continuation).resumeWith(result);
            }
        }
        // Returning true lets the current draw go ahead whether or not a result was found.
        return true;
    }
}
