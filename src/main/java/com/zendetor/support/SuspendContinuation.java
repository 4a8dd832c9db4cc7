/*
 * Continuation that stores its resumed value and re-enters AuthApiClient.sendCode with itself.
 */
package com.zendetor.support;

public final class SuspendContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final AuthApiClient owner;

    public SuspendContinuation(AuthApiClient authApiClient, Continuation2 continuation2) {
        super(continuation2);
        this.owner = authApiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, keeping its lower bits, before this object goes back to
        // sendCode.
        this.label |= Integer.MIN_VALUE;
        return this.owner.sendCode(null, this);
    }
}
