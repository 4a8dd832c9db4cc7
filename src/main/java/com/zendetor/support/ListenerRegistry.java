/*
 * Holds one owner and two separate hash sets, listeners and pending, both empty at construction.
 */
package com.zendetor.support;

import java.util.HashSet;

public final class ListenerRegistry {
    public final HashSet listeners = new HashSet();
    public final ListenerOwner owner;
    public final HashSet pending = new HashSet();

    public ListenerRegistry(ListenerOwner listenerOwner) {
        this.owner = listenerOwner;
    }
}
