/*
 * Resumption state for a suspended SignDetailHelper.load call: invokeSuspend stores the resumed
 * result, marks label, and re-enters load with this object so that load can continue from result
 * and label.
 */
package com.zendetor.mpc;

public final class SignDetailContinuation extends ContinuationBase {
    public Object result;

    public final SignDetailHelper helper;

    public int label;

    public SignDetailContinuation(SignDetailHelper signDetailHelper, Continuation2 continuation) {
        super(continuation);
        this.helper = signDetailHelper;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as resumed from suspension
        this.label |= Integer.MIN_VALUE;
        return this.helper.load(null, this);
    }
}
