/*
 * Keeps the suspended state of PasswordVerifier.verify between resumptions. The label field
 * records the resume point, and the L$ fields, walletData and iterator keep its locals across
 * suspensions.
 */
package com.zendetor.support;

import com.zendetor.auth.data.WalletData;

import java.util.Iterator;

public final class WalletContinuation2 extends ContinuationBase {
    public Object result;
    public final PasswordVerifier this$0;
    public WalletData walletData;
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public String L$5;
    public String L$6;
    public Iterator iterator;
    public int label;

    public WalletContinuation2(PasswordVerifier passwordVerifier, Continuation2 continuation) {
        super(continuation);
        this.this$0 = passwordVerifier;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells verify that this call is a resumption with its result already
        // stored, rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.verify(null, null, this);
    }
}
