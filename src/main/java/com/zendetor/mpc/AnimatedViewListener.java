/*
 * Callbacks for a view being added, shown, updated, hidden and removed, plus start and stop
 * notifications that carry no view.
 */
package com.zendetor.mpc;

public interface AnimatedViewListener {
    void onViewAdded(AnimatedView animatedView);

    void onStart();

    void onViewRemoved(AnimatedView animatedView);

    void onViewShown(AnimatedView animatedView);

    void onStop();

    void onViewHidden(AnimatedView animatedView);

    void onViewUpdated(AnimatedView animatedView);
}
