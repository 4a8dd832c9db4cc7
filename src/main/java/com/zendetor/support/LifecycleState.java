/*
 * Ordered lifecycle stages; isAtLeast compares declaration order, so STARTED.isAtLeast(CREATED)
 * holds since 3 >= 2.
 */
package com.zendetor.support;

public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    public final boolean isAtLeast(LifecycleState state) {
        O8OooO0u3007o.〇8〇0(state, "state");
        return compareTo(state) >= 0;
    }
}
