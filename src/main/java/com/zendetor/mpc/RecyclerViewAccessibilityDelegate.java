/*
 * Accessibility delegate for a RecyclerView that fills node info, fills events and performs page
 * scroll actions through the view's layout manager. Each of the three overrides first checks the
 * same three RecyclerView fields plus a non-null layout manager, and stops there if the check
 * fails. Scroll actions move by one page, reduced by two layout manager values, along each axis
 * that can still scroll in the requested direction.
 */
package com.zendetor.mpc;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateBase {
    public final RecyclerView recyclerView;
    /**
     * Created in the constructor with a back reference to this delegate.
     */
    public RecyclerViewItemDelegate itemDelegate;

    public RecyclerViewAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        RecyclerViewItemDelegate existingDelegate = this.itemDelegate;
        if (existingDelegate != null) {
            this.itemDelegate = existingDelegate;
        } else {
            this.itemDelegate = new RecyclerViewItemDelegate(this);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper nodeInfo) {
        AccessibilityNodeInfo info = nodeInfo.info;
        // The framework delegate fills the base node info before the layout manager adds to it.
        frameworkDelegate.onInitializeAccessibilityNodeInfo(view, info);
        RecyclerView recyclerView = this.recyclerView;
        // Only handled when the adapter has no pending updates.
        if (!(recyclerView.〇0 && !recyclerView.O〇〇8〇 && !recyclerView.O8o0OO〇.〇O()) || recyclerView.getLayoutManager() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        layoutManager.o〇〇oo〇o(layoutManager.〇Ooo.〇o0, layoutManager.〇Ooo.o080〇8O0o, nodeInfo);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        // Events from views other than a RecyclerView get only the base handling.
        if (!(view instanceof RecyclerView)) {
            return;
        }
        RecyclerView recyclerView = this.recyclerView;
        // The check reads this delegate's RecyclerView, but the event goes to the source view's
        // own layout manager.
        if (!(recyclerView.〇0 && !recyclerView.O〇〇8〇 && !recyclerView.O8o0OO〇.〇O()) || ((RecyclerView) view).getLayoutManager() == null) {
            return;
        }
        ((RecyclerView) view).getLayoutManager().O8O〇(accessibilityEvent);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        // An action the superclass handles ends processing with true.
        boolean handled = super.performAccessibilityAction(view, action, arguments);
        boolean scrolled = true;
        if (handled) {
            return true;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (!(recyclerView.〇0 && !recyclerView.O〇〇8〇 && !recyclerView.O8o0OO〇.〇O()) || recyclerView.getLayoutManager() == null) {
            return false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        androidx.recyclerview.widget.Oo0 recycler = layoutManager.〇Ooo.〇o0;
        // Starting sizes come from layout manager fields and stay in use when the view is
        // transformed or getGlobalVisibleRect returns false.
        int height = layoutManager.o0o8〇;
        int width = layoutManager.Oo;
        Rect rect = new Rect();
        // Prefer the visible area when the view is not transformed.
        if (layoutManager.〇Ooo.getMatrix().isIdentity() && layoutManager.〇Ooo.getGlobalVisibleRect(rect)) {
            height = rect.height();
            width = rect.width();
        }
        int verticalScroll;
        int horizontalScroll;
        // Forward scrolls by positive amounts, backward by negative ones, and any other action
        // leaves both at zero. For a height of 1000 with subtracted values 40 and 60, forward
        // gives 900 and backward -900, each only if vertical scrolling is possible that way.
        if (action != AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
            if (action != AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
                verticalScroll = 0;
                horizontalScroll = 0;
            } else {
                if (layoutManager.〇Ooo.canScrollVertically(-1)) {
                    verticalScroll = -(height - layoutManager.o〇0〇OoO() - layoutManager.〇0oo0〇o());
                } else {
                    verticalScroll = 0;
                }
                if (layoutManager.〇Ooo.canScrollHorizontally(-1)) {
                    horizontalScroll = -(width - layoutManager.Oo〇() - layoutManager.oOO0808());
                } else {
                    horizontalScroll = 0;
                }
            }
        } else {
            if (layoutManager.〇Ooo.canScrollVertically(1)) {
                verticalScroll = height - layoutManager.o〇0〇OoO() - layoutManager.〇0oo0〇o();
            } else {
                verticalScroll = 0;
            }
            if (layoutManager.〇Ooo.canScrollHorizontally(1)) {
                horizontalScroll = width - layoutManager.Oo〇() - layoutManager.oOO0808();
            } else {
                horizontalScroll = 0;
            }
        }
        // When neither axis can move, the scroll call is skipped and false is returned.
        if (verticalScroll == 0 && horizontalScroll == 0) {
            scrolled = false;
        } else {
            // The horizontal amount is passed first, then the vertical one.
            layoutManager.〇Ooo.O〇0880(horizontalScroll, verticalScroll, true);
        }
        return scrolled;
    }
}
