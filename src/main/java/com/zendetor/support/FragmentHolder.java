/*
 * Keeps the host passed in at construction and, on flushHost, runs its manager's pending work
 * through executePending.
 */
package com.zendetor.support;

public final class FragmentHolder {
    public final FragmentHost host;

    public FragmentHolder(androidx.fragment.app.Ou3007u3007u3007o manager) {
        this.host = manager;
    }

    public final void flushHost() {
        this.host.manager.executePending();
    }
}
