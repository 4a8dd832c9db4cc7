/*
 * Suspension state for SignStrategy.sign. When resumed, it stores the result, sets the sign bit of
 * stateFlags and calls sign again with itself, so the suspended call can continue from the saved
 * fields.
 */
package com.zendetor.support;

public final class SignContinuation extends ContinuationBase {
    public Object pendingValue;
    public String pendingName;
    public Object result;
    public int stateFlags;
    public final SignStrategy owner;

    public SignContinuation(SignStrategy signStrategy, Continuation2 continuation2) {
        super(continuation2);
        this.owner = signStrategy;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.sign(null, null, null, this);
    }
}
