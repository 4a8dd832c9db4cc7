package com.zendetor.support;

import android.widget.PopupWindow;

/**
 * Helper for accessing features in {@link PopupWindow}.
 */
public abstract class PopupWindowCompat {

    /**
     * Set whether a popup window should overlap its anchor view when displayed
     * as a drop-down.
     *
     * @param popupWindow   the popup window.
     * @param overlapAnchor Whether the popup should overlap its anchor.
     */
    public static void setOverlapAnchor(PopupWindow popupWindow, boolean overlapAnchor) {
        // There is no API-level check here. PopupWindow gained setOverlapAnchor, getOverlapAnchor,
        // setWindowLayoutType and getWindowLayoutType in API 23, so these helpers need that level
        // or higher. A null popupWindow throws NullPointerException.
        popupWindow.setOverlapAnchor(overlapAnchor);

    }

    /**
     * <p>
     * Return whether a popup window will overlap its anchor view
     * when displayed as a drop-down.</p>
     *
     * @param popupWindow the target popup window.
     * @return Whether the popup will overlap its anchor view.
     * @see #setOverlapAnchor(PopupWindow, boolean)
     */
    public static boolean getOverlapAnchor(PopupWindow popupWindow) {
        return popupWindow.getOverlapAnchor();
    }

    /**
     * Set the layout type for this window.
     *
     * @param layoutType The type of layout for this window.
     */
    public static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
        popupWindow.setWindowLayoutType(layoutType);
    }

    /**
     * <p>Return the layout params type this
     * popup window should be shown with.</p>
     *
     * @param popupWindow the target popup window
     */
    public static int getWindowLayoutType(PopupWindow popupWindow) {
        return popupWindow.getWindowLayoutType();
    }
}
