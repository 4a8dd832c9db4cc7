/*
 * Connects a lifecycle to a suspended coroutine. The continuation given at construction is resumed
 * with Unit when onResume is delivered. Every other event is ignored, apart from the non-null
 * checks on the owner in onCreate and onStart.
 */
package com.zendetor.support;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class ContinuationLifecycleObserver implements LifecycleCallbacks {
    public final CancellableContinuation continuation;

    public ContinuationLifecycleObserver(CancellableContinuationImpl cancellableContinuationImpl) {
        this.continuation = cancellableContinuationImpl;
    }

    @Override
    public final void onCreate(LifecycleHost oWnEr) {
        ParamChecks.checkNotNullParameter(oWnEr, "owner");
    }

    @Override
    public final void onStart(LifecycleHost oWnEr) {
        ParamChecks.checkNotNullParameter(oWnEr, "owner");

    }

    @Override
    public final void onPause(LifecycleHost oWnEr) {

    }

    @Override
    public final void onStop(LifecycleHost oWnEr) {

    }

    @Override
    public final void onDestroy(LifecycleHost oWnEr) {

    }

    // Resumes the waiting coroutine once this lifecycle event arrives.
    @Override
    public final void onResume(LifecycleHost oWnEr) {
        int event = LifecycleEventTable.code;
        Unit unit = Unit.INSTANCE;
        // This resumes on each onResume call, so the continuation is resumed once for every such
        // event that reaches this observer.
        this.continuation.resumeWith(unit);
    }
}
