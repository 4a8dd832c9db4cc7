/*
 * Keeps the androidx.fragment.app.OoO08o given to its constructor in a final field, as a
 * FragmentCallbacks implementation.
 */
package com.zendetor.support;

public final class FragmentManagerHolder implements FragmentCallbacks {
    public final androidx.fragment.app.OoO08o fragmentManager;

    public FragmentManagerHolder(androidx.fragment.app.OoO08o fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
