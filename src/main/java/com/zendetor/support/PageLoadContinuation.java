/*
 * Holds resumable state for PageLoader.loadPage; invokeSuspend records the resumed value, flags
 * the label and calls loadPage again with this same object.
 */
package com.zendetor.support;

import kotlinx.coroutines.sync.Semaphore;

public final class PageLoadContinuation extends ContinuationBase {

    public final PageLoader loader;
    public int label;
    public Object savedValue;
    public Semaphore semaphore;
    public Object result;

    public PageLoadContinuation(PageLoader loader, Continuation2 completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so loadPage can read the resumed value.
        this.result = obj;
        // Sign bit marks the call as a resume of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadPage(this);
    }
}
