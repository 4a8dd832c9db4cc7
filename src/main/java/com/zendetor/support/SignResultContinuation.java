/*
 * Suspended-state holder for WalletSigner.handleSignResult: it keeps the signer, the resumed
 * result and a state label, and on resume calls back into that method with itself as the
 * continuation.
 */
package com.zendetor.support;

public final class SignResultContinuation extends ContinuationBase {
    public WalletSigner savedSigner;
    public Object result;
    public int label;
    public final WalletSigner walletSigner;


    public SignResultContinuation(WalletSigner walletSigner, Continuation2 completion) {
        super(completion);
        this.walletSigner = walletSigner;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.walletSigner.handleSignResult(null, null, this);
    }
}
