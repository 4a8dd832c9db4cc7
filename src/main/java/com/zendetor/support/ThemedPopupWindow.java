/*
 * PopupWindow that, after the platform constructor runs, reads ThemeStyleables.PopupWindow
 * attributes from the attribute set, default style attribute and default style resource. It
 * applies overlapAnchor and the popup background from them. The three overrides only forward to
 * the superclass.
 */
package com.zendetor.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public final class ThemedPopupWindow extends PopupWindow {
    public ThemedPopupWindow(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ThemeStyleables.PopupWindow, i, i2);
        int i3 = ThemeStyleables.PopupWindow_overlapAnchor;
        // overlapAnchor is changed only when the attribute is present, leaving the window's
        // existing setting otherwise.
        if (obtainStyledAttributes.hasValue(i3)) {
            PopupWindowCompat.setOverlapAnchor(this, obtainStyledAttributes.getBoolean(i3, false));
        }
        int i4 = ThemeStyleables.PopupWindow_android_popupBackground;
        Drawable drawable;
        int resourceId;
        // A nonzero resource id is resolved through LazyFactory.getDrawable. Otherwise the
        // drawable is read straight from the typed array, which gives null when the attribute is
        // absent, and that null is still passed to setBackgroundDrawable.
        if (obtainStyledAttributes.hasValue(i4) && (resourceId = obtainStyledAttributes.getResourceId(i4, 0)) != 0) {
            drawable = LazyFactory.getDrawable(context, resourceId);
        } else {
            drawable = obtainStyledAttributes.getDrawable(i4);
        }
        setBackgroundDrawable(drawable);
        // Recycling returns the TypedArray for reuse, so it must follow the last read from it.
        obtainStyledAttributes.recycle();
    }

    @Override // android.widget.PopupWindow
    public final void showAsDropDown(View view, int i, int i2, int i3) {
        super.showAsDropDown(view, i, i2, i3);
    }

    @Override // android.widget.PopupWindow
    public final void showAsDropDown(View view, int i, int i2) {
        super.showAsDropDown(view, i, i2);
    }

    @Override // android.widget.PopupWindow
    public final void update(View view, int i, int i2, int i3, int i4) {
        super.update(view, i, i2, i3, i4);
    }
}
