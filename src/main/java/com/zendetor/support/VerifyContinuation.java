/*
 * Suspended-state holder for PasswordVerifier.verify that keeps the verifier, intermediate values
 * and a state label, and on resume calls verify again with itself as the continuation.
 */
package com.zendetor.support;

public final class VerifyContinuation extends ContinuationBase {
    public Object result;
    public String salt;
    public PasswordVerifier verifierCopy;
    public int label;
    public Object first;
    public Object second;
    public String input;
    public final PasswordVerifier verifier;


    public VerifyContinuation(PasswordVerifier verifier, Continuation2 completion) {
        super(completion);
        this.verifier = verifier;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.verifier.verify(null, null, null, null, this);
    }
}
