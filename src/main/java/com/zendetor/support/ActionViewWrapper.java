/*
 * Wraps a view in a FrameLayout using the view's context and keeps the same view cast to
 * CollapsibleActionView as collapsibleView.
 */
package com.zendetor.support;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class ActionViewWrapper extends FrameLayout implements CollapsibleActionItem {
    public final CollapsibleActionView collapsibleView;
    public ActionViewWrapper(View view) {
        super(view.getContext());
        this.collapsibleView = (CollapsibleActionView) view;
        addView(view);
    }
}
