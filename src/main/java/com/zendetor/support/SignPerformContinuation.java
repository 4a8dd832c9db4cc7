/*
 * Continuation state for SignStrategy.perform: invokeSuspend stores the resumed value in result,
 * sets the top bit of label, and calls perform again with three nulls and this object.
 */
package com.zendetor.support;

import com.zendetor.auth.data.UserData;

public final class SignPerformContinuation extends BaseContinuation {
    public int label;
    public String pendingText;
    public UserData userData;
    public String pendingValue;
    public Object result;
    public final SignStrategy strategy;

    public SignPerformContinuation(SignStrategy signStrategy, Continuation2 continuation) {
        super(continuation);
        this.strategy = signStrategy;
    }

    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.strategy.perform(null, null, null, this);
    }
}
