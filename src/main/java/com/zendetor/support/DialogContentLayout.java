/*
 * Hosts a dialog's content in a ContentFrameLayout and routes input to the DialogDelegate in
 * dialog. Key events go to the delegate first, and a touch that starts beyond the view's edges
 * asks the delegate to cancel. Background resources are loaded through LazyFactory instead of the
 * platform lookup.
 */
package com.zendetor.support;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class DialogContentLayout extends ContentFrameLayout {
    public final DialogDelegate dialog;

    public DialogContentLayout(DialogDelegate dialog, ThemedContext context) {
        super(context, null);
        this.dialog = dialog;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        boolean b;
        // Short-circuit order matters: when handleKeyEvent returns true, super never dispatches
        // the event to child views.
        if (!dialog.handleKeyEvent(event) && !super.dispatchKeyEvent(event)) {
            b = false;
        } else {
            b = true;
        }
        return b;
    }

    // A touch down outside the bounds (with a 5px margin) closes the panel.
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int i = (int) event.getX();
            int j = (int) event.getY();
            boolean outside;
            // Coordinates are view-local and truncated to int; with width 100, x = -5 or 105 still
            // counts as inside, while -6 or 106 is outside.
            if (i >= -5 && j >= -5 && i <= getWidth() + 5 && j <= getHeight() + 5) {
                outside = false;
            } else {
                outside = true;
            }
            if (outside) {
                dialog.cancel(dialog.getChildAt(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void setBackgroundResource(int i) {
        setBackgroundDrawable(LazyFactory.getDrawable(getContext(), i));
    }
}
