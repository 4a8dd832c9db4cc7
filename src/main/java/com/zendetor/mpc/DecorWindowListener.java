/*
 * Bridges window callbacks to a DecorDelegate. Before dispatching insets it rewrites the top
 * system-window inset to the value the delegate computes. It also forwards menu close events to
 * the delegate and submenu open events to the delegate's window callback.
 */
package com.zendetor.mpc;

import android.view.View;
import android.view.Window;

public final class DecorWindowListener implements MenuCallback, InsetsListener {
    public final DecorDelegate delegate;

    public DecorWindowListener(DecorDelegate decorDelegate) {
        this.delegate = decorDelegate;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int top = windowInsetsCompat.getTop();
        DecorDelegate decorDelegate = this.delegate;
        int i = decorDelegate.computeTopInset(windowInsetsCompat, null);
        // Insets are rebuilt only when the top differs; for example, a reported top of 24 with a
        // computed 0 becomes (left, 0, right, bottom), with the other sides unchanged.
        if (top != i) {
            int left = windowInsetsCompat.getLeft();
            int right = windowInsetsCompat.getRight();
            int bottom = windowInsetsCompat.getBottom();
            WindowInsetsBuilder windowInsetsBuilder = new WindowInsetsBuilder(windowInsetsCompat);
            Insets of = Insets.of(left, i, right, bottom);
            ((InsetsBuilderImpl) windowInsetsBuilder.impl).setSystemWindowInsets(of);
            windowInsetsCompat = windowInsetsBuilder.build();
        }
        return ViewCompatHelper.onApplyWindowInsets(view, windowInsetsCompat);
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        // The boolean argument is ignored, and closing is always delegated.
        this.delegate.closeMenu(menuBuilder);
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        Window.Callback callback = this.delegate.getWindowCallback();
        if (callback == null) {
            // Returns true whether or not a callback exists.
            return true;
        }
        // 108 is the action bar feature id
        callback.onMenuOpened(108, menuBuilder);
        return true;
    }
}
