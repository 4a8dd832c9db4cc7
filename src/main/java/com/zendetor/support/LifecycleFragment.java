/*
 * Fragment that forwards its lifecycle events to an optional FragmentLifecycleCallback. Each
 * override calls super first and does nothing while handler is null. onDestroyView is the end of
 * the relationship: it notifies the handler and then drops it, so later events are ignored until a
 * new handler is assigned.
 */
package com.zendetor.support;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

public final class LifecycleFragment extends Fragment {
    /**
     * Set from outside, and cleared by onDestroyView after the destroyed notification.
     */
    public FragmentLifecycleCallback handler;

    @Override // android.app.Fragment
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        FragmentLifecycleCallback callback = this.handler;
        if (callback != null) {
            getResources().getConfiguration();
            callback.onCreated();
        }
    }

    @Override // android.app.Fragment, android.content.ComponentCallbacks
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        FragmentLifecycleCallback callback = this.handler;
        if (callback != null) {
            callback.onConfigChanged();
        }
    }

    @Override // android.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        FragmentLifecycleCallback callback = this.handler;
        if (callback != null) {
            callback.onDestroyed();
            // Clearing the field lets the callback be collected and stops it from receiving events
            // after the view is gone.
            this.handler = null;
        }
    }

    @Override // android.app.Fragment
    public final void onResume() {
        super.onResume();
        FragmentLifecycleCallback callback = this.handler;
        if (callback != null) {
            callback.onResumed();
        }
    }
}
