/*
 * Callable that picks one of four actions by kind and casts its three stored objects to the types
 * that action needs. A mismatched object throws ClassCastException only when call runs, not at
 * construction.
 */
package com.zendetor.support;

import java.math.BigInteger;
import java.util.concurrent.Callable;

import org.web3j.abi.datatypes.Function;
import org.web3j.protocol.Service;
import org.web3j.protocol.core.Request;
import org.web3j.tx.Contract;

public final class DispatchCallable implements Callable {
    public final int kind;
    public final Object receiver;
    public final Object firstArg;
    public final Object secondArg;

    public DispatchCallable(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.receiver = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
    }

    @Override
    public final Object call() {
        int i = this.kind;
        Object obj = this.secondArg;
        Object obj2 = this.firstArg;
        Object obj3 = this.receiver;
        // Kind 0 wraps the callable and store in a LibraryActionRunnable of kind 8, submits it to
        // the holder's executor and returns what submit returns. Kind 1 goes to a Service helper.
        // Kind 2 and any other value go to Contract helpers, the last one with a BigInteger.
        switch (i) {
            case 0:
                ExecutorHolder executorHolder = (ExecutorHolder) obj3;
                Callable callable = (Callable) obj2;
                InstanceIdStore instanceIdStore = (InstanceIdStore) obj;
                LibraryActionRunnable actionRunnable = new LibraryActionRunnable(8, callable, instanceIdStore);
                return executorHolder.service.submit(actionRunnable);
            case 1:
                return Service.〇Ooo((Service) obj3, (Request) obj2, (Class) obj);
            case 2:
                return Contract.O〇80Oo0O((Contract) obj3, (Function) obj2, (Class) obj);
            default:
                return Contract.〇o〇0O〇0O((Contract) obj3, (Function) obj2, (BigInteger) obj);
        }
    }
}
