/*
 * Abstract base holding a mutable int state that starts at 0, its own CallbackHelper, and the
 * Callback5 fixed at construction.
 */
package com.zendetor.mpc;

public abstract class CallbackHolder {
    public int state = 0;

    public final CallbackHelper helper = new CallbackHelper();

    public final Callback5 callback;

    public CallbackHolder(Callback5 callback) {
        this.callback = callback;
    }
}
