/*
 * Adjusts the accessibility node a view reports, after the original delegate has filled it in,
 * with the change chosen by the kind given at construction. Kind 1 marks the node not scrollable,
 * kind 2 sets a description from the owning PickerFragment, and every other kind clears the
 * collection info.
 */
package com.zendetor.support;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final  class AccessibilityDelegateWrapper extends AccessibilityDelegateBase {
    public final  int kind;
    /**
     * Read only in kind 2, where it is cast to PickerFragment; the other kinds ignore it.
     */
    public final  Object owner;

    public AccessibilityDelegateWrapper(Object owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityHost info) {
        AccessibilityNodeInfo wrappedNode = info.node;
        int kind = this.kind;
        // Each branch calls this first, so the change made after it overrides what the original
        // delegate set.
        View.AccessibilityDelegate delegate = this.originalDelegate;
        switch (kind) {
            case 0:
                delegate.onInitializeAccessibilityNodeInfo(host, wrappedNode);
                wrappedNode.setCollectionInfo(null);
                return;
            case 1:
                delegate.onInitializeAccessibilityNodeInfo(host, wrappedNode);
                wrappedNode.setScrollable(false);
                return;
            case 2:
                delegate.onInitializeAccessibilityNodeInfo(host, wrappedNode);
                PickerFragment picker = (PickerFragment) this.owner;
                // Visibility 0 is View.VISIBLE, so the year-selection string is used while the
                // calendar frame shows and the day-selection string otherwise.
                info.setDescriptionText(picker.calendarFrame.getVisibility() == 0 ? picker.getString(StringIds.mtrl_picker_toggle_to_year_selection) : picker.getString(StringIds.mtrl_picker_toggle_to_day_selection));
                return;
            default:
                delegate.onInitializeAccessibilityNodeInfo(host, wrappedNode);
                wrappedNode.setCollectionInfo(null);
                return;
        }
    }
}
