/*
 * Smooth scroller whose behaviour is picked by an integer type fixed at construction, with the
 * owner object cast to a different class for each type. Type 0 expects a ScrollSnapHelper owner
 * and snaps onto the found target with a capped, stretched duration. Type 1 expects a
 * CarouselLayoutManager and returns no scroll vector and zero visibility offsets. Type 2 changes
 * only the speed, and any other type behaves like type 1 for speed and like the base scroller
 * otherwise.
 */
package com.zendetor.mpc;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselScroller extends LinearSmoothScrollerBase {
    /**
     * Selects the branch in every override; only 0, 1 and 2 have their own cases.
     */
    public final int type;
    /**
     * Cast per type: ScrollSnapHelper for 0, CarouselLayoutManager for 1.
     */
    public final Object owner;

    public CarouselScroller(Object owner, Context context, int type) {
        super(context);
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int position) {
        switch (this.type) {
            case 1:
                ((CarouselLayoutManager) this.owner).getClass();
                return null;
            default:
                return super.computeScrollVectorForPosition(position);
        }
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int snapPreference) {
        switch (this.type) {
            case 1:
                ((CarouselLayoutManager) this.owner).getClass();
                return 0;
            default:
                return super.calculateDxToMakeVisible(view, snapPreference);
        }
    }

    @Override
    public final int calculateDyToMakeVisible(View view, int snapPreference) {
        switch (this.type) {
            case 1:
                ((CarouselLayoutManager) this.owner).getClass();
                return 0;
            default:
                return super.calculateDyToMakeVisible(view, snapPreference);
        }
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (this.type) {
            case 0:
                // Types 0 and 2 give 100 over the density and the rest give 25, so at 400 dpi this
                // is 0.25 against 0.0625.
                return 100.0f / displayMetrics.densityDpi;
            case 1:
            default:
                return 25.0f / displayMetrics.densityDpi;
            case 2:
                return 100.0f / displayMetrics.densityDpi;
        }
    }

    @Override
    public final int calculateTimeForScrolling(int distance) {
        switch (this.type) {
            case 0:
                // Caps the base time at 100 for type 0; onTargetFound gets this cap through its
                // own call to this method.
                return Math.min(100, super.calculateTimeForScrolling(distance));
            default:
                return super.calculateTimeForScrolling(distance);
        }
    }

    @Override
    public final void onTargetFound(View view, ScrollState state, ScrollAction action) {
        switch (this.type) {
            case 0:
                ScrollSnapHelper snapHelper = (ScrollSnapHelper) this.owner;
                int[] distances = snapHelper.calculateDistanceToFinalSnap(snapHelper.recyclerView.getLayoutManager(), view);
                int dx = distances[0];
                int dy = distances[1];
                // The time for the longer axis is divided by 0.3356 and rounded up, so a capped
                // time of 100 gives ceil(297.97) = 298.
                int duration = (int) Math.ceil(calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356d);
                // A duration of zero or less leaves the action untouched, so no snap move is
                // issued.
                if (duration > 0) {
                    action.dx = dx;
                    action.dy = dy;
                    action.duration = duration;
                    action.interpolator = decelerateInterpolator;
                    action.changed = true;
                    return;
                }
                return;
            default:
                super.onTargetFound(view, state, action);
                return;
        }
    }
}
