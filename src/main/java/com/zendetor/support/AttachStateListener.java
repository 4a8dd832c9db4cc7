/*
 * Attach and detach callback whose behavior is chosen by the integer kind given at construction,
 * with the target cast to the type that matches that kind. For kinds 0 and 1 the target holds a
 * ViewTreeObserver and a global layout listener, and on detach the listener is unregistered and
 * this callback removes itself from the view. For any other kind the target is a
 * TouchExplorationView, and its touch-exploration listener is registered with the
 * AccessibilityManager on attach and unregistered on detach. Kinds 0 and 1 do nothing on attach.
 */
package com.zendetor.support;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object target;

    /**
     * kind selects the branch in both callbacks, so the target must be of the type that branch
     * casts to, or a ClassCastException follows.
     */
    public AttachStateListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                TouchExplorationView touchExplorationView = (TouchExplorationView) this.target;
                // Registration needs a state listener, an AccessibilityManager and a view that is
                // still attached; if any is missing, nothing is registered. Each attach wraps the
                // state listener in a new TouchExplorationListener.
                if (touchExplorationView.stateListener != null) {
                    AccessibilityManager accessibilityManager = touchExplorationView.accessibilityManager;
                    if (accessibilityManager != null) {
                        if (touchExplorationView.isAttachedToWindow()) {
                            accessibilityManager.addTouchExplorationStateChangeListener(new TouchExplorationListener(touchExplorationView.stateListener));
                        }
                    }
                }
                return;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                LayoutListenerHolder layoutListenerHolder = (LayoutListenerHolder) obj;
                ViewTreeObserver viewTreeObserver = layoutListenerHolder.observer;
                if (viewTreeObserver != null) {
                    // An observer that is no longer alive cannot remove listeners, so it is
                    // replaced with the view's current observer first, and the stored field is
                    // updated as well.
                    if (!viewTreeObserver.isAlive()) {
                        layoutListenerHolder.observer = view.getViewTreeObserver();
                    }
                    layoutListenerHolder.observer.removeGlobalOnLayoutListener(layoutListenerHolder.listener);
                }
                // Self-removal makes this a one-shot cleanup, so a later reattach of the same view
                // does not run it again.
                view.removeOnAttachStateChangeListener(this);
                return;
            // Same cleanup as kind 0, applied to a LayoutListenerWrapper target.
            case 1:
                LayoutListenerWrapper layoutListenerWrapper = (LayoutListenerWrapper) obj;
                ViewTreeObserver viewTreeObserver2 = layoutListenerWrapper.observer;
                if (viewTreeObserver2 != null) {
                    if (!viewTreeObserver2.isAlive()) {
                        layoutListenerWrapper.observer = view.getViewTreeObserver();
                    }
                    layoutListenerWrapper.observer.removeGlobalOnLayoutListener(layoutListenerWrapper.listener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            default:
                TouchExplorationView touchExplorationView = (TouchExplorationView) obj;
                CallbackDispatcher callbackDispatcher = touchExplorationView.stateListener;
                // Unregistering is skipped when either the state listener or the manager is null.
                if (callbackDispatcher != null) {
                    AccessibilityManager accessibilityManager = touchExplorationView.accessibilityManager;
                    if (accessibilityManager != null) {
                        accessibilityManager.removeTouchExplorationStateChangeListener(new TouchExplorationListener(callbackDispatcher));
                    }
                }
                return;
        }
    }
}
