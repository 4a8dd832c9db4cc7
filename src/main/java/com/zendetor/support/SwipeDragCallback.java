/*
 * Moves a SwipeDismissBehavior's view during a horizontal drag. It records the left edge at
 * capture, clamps movement to one view width in the directions that the behavior's 〇o0〇o0 value
 * allows, and keeps the top fixed. It also fades the view with distance and, on release, either
 * dismisses the view or settles it back. capturedLeft is set in onViewCaptured and read by the
 * position, clamp and release methods, so those rely on an earlier capture.
 */
package com.zendetor.support;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDragCallback extends ListUtils {
    /**
     * -1 means no pointer holds the view. In that state tryCaptureView accepts any pointer;
     * otherwise it accepts only the same one.
     */
    public int activePointerId = -1;
    public final SwipeDismissBehavior behavior;
    /**
     * Left edge at capture time. It is the reference for fade distance, clamping and settle
     * targets.
     */
    public int capturedLeft;

    public SwipeDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        float width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        float startDistance = width * swipeDismissBehavior.Oo0;
        float endDistance = view.getWidth() * swipeDismissBehavior.〇O;
        // Example: width 200 with factors 0.1 and 0.6 gives start 20 and end 120, so at distance
        // 70 alpha is 1 - 50/100 = 0.5. When the middle branch runs, end is greater than start, so
        // the division never has a zero denominator.
        float distance = Math.abs(left - this.capturedLeft);
        // Fade the view out between the start and end distances.
        if (distance <= startDistance) {
            view.setAlpha(1.0f);
        } else if (distance >= endDistance) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((distance - startDistance) / (endDistance - startDistance))), 1.0f));
        }
    }

    @Override
    public final int clampViewPositionVertical(View view, int top) {
        // Returning the current top pins the view vertically, so only horizontal drags move it.
        return view.getTop();
    }

    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        int rtl;
        int targetLeft;
        boolean dismiss;
        // Clearing the pointer first lets tryCaptureView accept any pointer again while the view
        // settles.
        this.activePointerId = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        // A nonzero horizontal velocity counts as a fling. Zero velocity falls back to the
        // distance test below.
        if (xVelocity != 0.0f) {
            WeakHashMap weakHashMap = ViewSupport.viewMap;
            if (view.getLayoutDirection() == 1) {
                rtl = 1;
            } else {
                rtl = 0;
            }
            // A fling dismisses only in the allowed swipe direction.
            int swipeDirection = swipeDismissBehavior.〇o0〇o0;
            // Value 2 dismisses on any fling, and 0 and 1 accept opposite directions, mirrored
            // when the layout direction is 1 (right-to-left). Any other value never dismisses on a
            // fling.
            if (swipeDirection == 2) {
                dismiss = true;
            } else if (swipeDirection == 0) {
                if (rtl != 0) {
                    dismiss = xVelocity < 0.0f;
                } else {
                    dismiss = xVelocity > 0.0f;
                }
            } else if (swipeDirection == 1) {
                if (rtl != 0) {
                    dismiss = xVelocity > 0.0f;
                } else {
                    dismiss = xVelocity < 0.0f;
                }
            } else {
                dismiss = false;
            }
        } else {
            // Without velocity, the view dismisses once it has moved at least the rounded width
            // times 〇oO. For example, width 200 with 0.5 needs 100 pixels.
            if (Math.abs(view.getLeft() - this.capturedLeft) < Math.round(view.getWidth() * swipeDismissBehavior.〇oO)) {
                dismiss = false;
            } else {
                dismiss = true;
            }
        }
        if (dismiss) {
            // A dismissed view targets one full width past capturedLeft: to the left when the
            // velocity or the current offset points left, otherwise to the right. A view that is
            // not dismissed returns to capturedLeft.
            if (xVelocity < 0.0f || view.getLeft() < this.capturedLeft) {
                targetLeft = this.capturedLeft - width;
            } else {
                targetLeft = width + this.capturedLeft;
            }
        } else {
            targetLeft = this.capturedLeft;
        }
        // A SettleRunnable carrying the dismiss decision is posted only when this call returns
        // true.
        if (swipeDismissBehavior.O8〇oO8〇88.O〇〇〇o(targetLeft, view.getTop())) {
            SettleRunnable settleRunnable = new SettleRunnable(swipeDismissBehavior, view, dismiss);
            WeakHashMap weakHashMap2 = ViewSupport.viewMap;
            view.postOnAnimation(settleRunnable);
        }
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left) {
        boolean rtl;
        int min;
        int max;
        WeakHashMap weakHashMap = ViewSupport.viewMap;
        if (view.getLayoutDirection() == 1) {
            rtl = true;
        } else {
            rtl = false;
        }
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        int swipeDirection = swipeDismissBehavior.〇o0〇o0;
        // Direction 0 allows movement only to the right in left-to-right layouts and only to the
        // left in right-to-left ones. Direction 1 is the mirror, and any other value allows one
        // width either way. Example: capturedLeft 0, width 200, direction 0 and left-to-right give
        // the range 0 to 200, so a left of -50 clamps to 0.
        if (swipeDirection == 0) {
            if (rtl) {
                min = this.capturedLeft - view.getWidth();
                max = this.capturedLeft;
            } else {
                min = this.capturedLeft;
                max = view.getWidth() + min;
            }
        } else if (swipeDirection != 1) {
            min = this.capturedLeft - view.getWidth();
            max = view.getWidth() + this.capturedLeft;
        } else if (rtl) {
            min = this.capturedLeft;
            max = view.getWidth() + min;
        } else {
            min = this.capturedLeft - view.getWidth();
            max = this.capturedLeft;
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        // The full width is reported as the drag range, the same span the horizontal clamp allows.
        return view.getWidth();
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        this.behavior.getClass();
    }

    @Override
    public final void onViewCaptured(View view, int pointerId) {
        this.activePointerId = pointerId;
        // Distances are later measured from this position, taken before any movement.
        this.capturedLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            // The behavior's 〇O8 is true only while the parent is asked to stop intercepting touch
            // events. It is false again afterwards. Without a parent, capture still records the
            // pointer and the left edge.
            swipeDismissBehavior.〇O8 = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.〇O8 = false;
        }
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        int current = this.activePointerId;
        // A second pointer cannot take over an active drag. The behavior's o〇0〇8o〇 check must also
        // pass.
        return (current == -1 || current == pointerId) && this.behavior.o〇0〇8o〇(view);
    }
}
