/*
 * When a Context becomes available, runs the host delegate's setup in a fixed order:
 * prepareDelegate, then consumption of the saved state under "androidx:appcompat", then
 * finishDelegate.
 */
package com.zendetor.support;

import android.content.Context;

public final class ContextAvailableListener implements ContextListener {
    public final ComponentHost host;

    public ContextAvailableListener(ComponentHost host) {
        this.host = host;
    }

    @Override // com.zendetor.support.ContextListener
    public final void onContextAvailable(Context context) {
        ComponentHost host = this.host;

        ComponentDelegate delegate = host.getDelegate();
        delegate.prepareDelegate();
        // The returned Bundle is discarded; consuming it removes the entry from the registry.
        host.getSavedStateRegistry().consumeRestoredState("androidx:appcompat");
        delegate.finishDelegate();

    }
}
