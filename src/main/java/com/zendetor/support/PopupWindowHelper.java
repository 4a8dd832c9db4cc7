/*
 * Static wrappers that pass epicenter bounds and the screen-clipping setting to a PopupWindow
 * unchanged.
 */
package com.zendetor.support;

import android.graphics.Rect;
import android.widget.PopupWindow;

public abstract class PopupWindowHelper {
    public static void setEpicenterBounds(PopupWindow window, Rect epicenterBounds) {
        window.setEpicenterBounds(epicenterBounds);
    }

    public static void setClippedToScreen(PopupWindow window, boolean clipped) {
        window.setIsClippedToScreen(clipped);
    }
}
