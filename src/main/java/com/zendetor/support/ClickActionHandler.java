/*
 * Routes a view click to one of two actions fixed by the constructor used. The context-view
 * constructor sets kind 0 and dismisses the given MenuHost. The toolbar constructor sets kind 1
 * and builds a menu item from the toolbar's context and title, then passes that item to the
 * toolbar's window callback.
 */
package com.zendetor.support;

import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ActionBarContextView;

public final class ClickActionHandler implements View.OnClickListener {
    public final Object target;
    // 0: closes the action mode, 1: dispatches the menu item to the window callback
    public final int kind;
    public final Object action;


    public ClickActionHandler(ToolbarWrapper toolbarWrapper) {
        this.kind = 1;
        this.target = toolbarWrapper;
        this.action = new ActionMenuItem(toolbarWrapper.toolbar.getContext(), toolbarWrapper.title);
    }

    public ClickActionHandler(ActionBarContextView actionBarContextView, MenuHost menuHost) {
        this.kind = 0;
        this.target = actionBarContextView;
        this.action = menuHost;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object action = this.action;
        switch (kind) {
            case 0:
                ((MenuHost) action).dismiss();
                return;
            // Kind 1 lands here, and so would any other value, because only 0 has its own case.
            default:
                ToolbarWrapper toolbarWrapper = (ToolbarWrapper) this.target;
                Window.Callback callback = toolbarWrapper.windowCallback;
                // The item goes out only when a callback is set and the menu has been prepared;
                // otherwise the click is dropped.
                if (callback != null && toolbarWrapper.menuPrepared) {
                    callback.onMenuItemSelected(0, (ActionMenuItem) action);
                    return;
                }
                return;
        }
    }
}
