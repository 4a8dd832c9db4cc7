/*
 * Lifecycle observer whose onStateChanged branches on a kind code fixed by the constructor used: 0
 * for the fragment-type target, 1 for a marker array, 2 for a ViewModelCleanup. Kind 0 makes sure
 * the target's view model store exists, then unregisters itself. Kind 2 requires the event to be
 * ON_CREATE, unregisters itself and then calls handleCreated. Because both of these remove the
 * observer, each runs its work once per registration.
 */
package com.zendetor.support;

import java.util.HashMap;

public final class LifecycleStateObserver implements StateChangeObserver {
    public final Object target;
    public final int kind;

    public LifecycleStateObserver(MarkerInterface2[] markerInterface2Arr) {
        this.kind = 1;
        this.target = markerInterface2Arr;
    }

    public LifecycleStateObserver(androidx.fragment.app.u30078u30070 u30078u30070) {
        this.kind = 0;
        this.target = u30078u30070;
    }

    public LifecycleStateObserver(ViewModelCleanup viewModelCleanup) {
        this.kind = 2;
        this.target = viewModelCleanup;
    }

    @Override
    public final void onStateChanged(final LifecycleHost lifecycleOwner, final LifecycleEvent lifecycleEvent) {
        int kind = this.kind;
        boolean isTrue = false;
        Object target = this.target;
        switch (kind) {
            case 0:
                // The target is cast to ViewModelOwner here, so the object passed to the kind-0
                // constructor must also be one.
                ViewModelOwner._access$ensureViewModelStore((ViewModelOwner) target);
                lifecycleOwner.getLifecycle().removeObserver(this);
                return;
            case 1:
                new HashMap<>();
                MarkerInterface2[] MarkerInterface2Arr = (MarkerInterface2[]) target;
                if (MarkerInterface2Arr.length > 0) {
                    MarkerInterface2 MarkerInterface2 = MarkerInterface2Arr[0];
                    throw null;
                } else if (MarkerInterface2Arr.length > 0) {
                    MarkerInterface2 MarkerInterface22 = MarkerInterface2Arr[0];
                    throw null;
                } else {
                    return;
                }
            case 2:
                // Any other event, for example ON_START, throws IllegalStateException with the
                // event named in the message.
                if (lifecycleEvent == LifecycleEvent.ON_CREATE) {
                    isTrue = true;
                }
                if (!isTrue) {
                    final String message = "Next event must be ON_CREATE, it was ".concat(String.valueOf(lifecycleEvent));
                    throw new IllegalStateException(message.toString());
                }
                // The observer is removed before handleCreated runs, so it gets no later events
                // from this owner.
                lifecycleOwner.getLifecycle().removeObserver(this);
                ((ViewModelCleanup) target).handleCreated();
                return;
            default:
                StringHelper.throwIfNotNull(target);
                throw null;
        }
    }
}
