/*
 * Keeps the saved fields and resume state for a suspended call on a CoroutineOwner. On resume,
 * invokeSuspend stores the result, flags label, and re-enters CoroutineOwner.runSuspend with this
 * continuation and nulls for every other argument.
 */
package com.zendetor.support;

public final class CoroutineContinuation extends ContinuationBase {

    
    public ActionHandler cursor;
    public Object result;
    public ProviderLists handler;
    public ConstantsHolder chain;
    public Callable2 receiver;
    public Object sink;
    public CoroutineOwner  owner;
    public int label;
    public Scope scope;
    public int state;
    public final CoroutineOwner serializer;
    public CoroutineContinuation(CoroutineOwner coroutineSerializer, Continuation2 completion) {
        super(completion);
        this.serializer = coroutineSerializer;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit makes label negative but leaves its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return CoroutineOwner.runSuspend(this.serializer, (Errors)null, (Documents)null, (CoroutineOwner)null, (Callable2)null, (ConstantsHolder)null, (Folder)null, this);
    }
}
