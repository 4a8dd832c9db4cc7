/*
 * Keeps the values of a suspended ServiceRequester.sendRequest call, namely result, timestamp and
 * callback. invokeSuspend records the value it resumed with in rawResult, sets the top bit of
 * flags and calls sendRequest again, passing itself and nulls for the other arguments.
 */
package com.zendetor.support;

import com.zendetor.base.data.WebServiceCallback;

public final class PendingRequest extends BaseContinuation {
    public Object rawResult;
    public int flags;

    public Object result;
    public Long timestamp;
    public WebServiceCallback callback;
    public final ServiceRequester owner;

    public PendingRequest(ServiceRequester requester, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = requester;
    }

    @Override
    public final Object invokeSuspend(Object res) {
        this.rawResult = res;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.sendRequest(null, null, null, null, null, this);
    }
}
