/*
 * Continuation that, when resumed, stores the result, sets the sign bit of resumeLabel and calls
 * the owner's resume with null and itself.
 */
package com.zendetor.support;

public final class SuspendContinuation2 extends ContinuationBase {
    public final  SuspendOwner owner;
    public Object result;
    public int resumeLabel;

    public SuspendContinuation2(SuspendOwner owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE keeps the low bits, so a label of 2 turns negative yet still
        // holds 2 below the sign bit.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
