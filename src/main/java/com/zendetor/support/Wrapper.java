/*
 * Holds one WrappedTarget reference, fixed at construction.
 */
package com.zendetor.support;

public final class Wrapper {
    public final WrappedTarget wrapped;

    public Wrapper(WrappedTarget wrapped) {
        this.wrapped = wrapped;
    }
}
