/*
 * Continuation state for a suspending WalletLoader.loadWallet call: it stores the resumed value
 * and calls loadWallet again, passing itself.
 */
package com.zendetor.support;

import com.zendetor.auth.data.WalletData;

public final class WalletContinuation extends ContinuationBase {
	public Object result;
	public int labelBits;

	public final Object invokeSuspend(Object value) {
		this.result = value;
		// Setting the sign bit flags the call as a resumption, following the Kotlin coroutine
		// state-machine convention.
		this.labelBits |= Integer.MIN_VALUE;
		return this.owner.loadWallet(null, null, this);
	}

	public WalletContinuation(WalletLoader owner, CompletionHandle $completion) {
		super($completion);
		this.owner = owner;
	}

	public String text;
	public WalletData walletData;
	public Object savedResult;
	public final WalletLoader owner;
}
