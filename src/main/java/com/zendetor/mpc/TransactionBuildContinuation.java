/*
 * Resumption state for a suspended TransactionBuilder.build call: invokeSuspend stores the resumed
 * result, marks label, and re-enters build with this object so that build can continue from result
 * and label.
 */
package com.zendetor.mpc;

public final class TransactionBuildContinuation extends ContinuationBase {
    public Object result;

    public final TransactionBuilder builder;

    public int label;

    public TransactionBuildContinuation(TransactionBuilder transactionBuilder, Continuation2 continuation) {
        super(continuation);
        this.builder = transactionBuilder;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as resumed from suspension
        this.label |= Integer.MIN_VALUE;
        return this.builder.build(null, this);
    }
}
