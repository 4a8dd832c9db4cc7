/*
 * Adapts a CloseableResource to the CloseableTask interface by forwarding close() to the wrapped
 * resource.
 */
package com.zendetor.support;

public final class CloseableDelegate implements CloseableTask {
    public final CloseableResource delegate;

    public CloseableDelegate(CloseableResource delegate) {
        this.delegate = delegate;
    }

    @Override // com.zendetor.support.CloseableTask
    public final void close() {
        this.delegate.close();
    }
}
