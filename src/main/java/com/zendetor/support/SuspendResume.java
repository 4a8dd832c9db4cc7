/*
 * Keeps a PendingTask and a TaskScope across suspension. On resume it stores the value in
 * rawResult, sets the top bit of flags and calls NullChecks.await again with itself.
 */
package com.zendetor.support;

public final class SuspendResume extends BaseContinuation {
    public Object rawResult;
    public int flags;

    public PendingTask first;
    public TaskScope second;

    protected SuspendResume() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object res) {
        this.rawResult = res;
        this.flags |= Integer.MIN_VALUE;
        return NullChecks.await(null, this);
    }

}
