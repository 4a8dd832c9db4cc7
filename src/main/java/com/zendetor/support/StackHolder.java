/*
 * Wraps a Stack in a final reference; EMPTY is the shared instance from StackHolderDefaults.
 */
package com.zendetor.support;

import java.util.Stack;

public final class StackHolder {
    public static final StackHolder EMPTY = StackHolderDefaults.instance;
    public final Stack stack;

    public StackHolder(Stack stack) {
        this.stack = stack;
    }
}
