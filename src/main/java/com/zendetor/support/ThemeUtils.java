/*
 * Reads colors and color state lists from the current theme's attributes, and checks that an
 * AppCompat theme is present. getDisabledThemeColor first tries getThemeColorStateList for a
 * stateful list. Otherwise it scales the alpha from getThemeColor by the theme's disabledAlpha.
 * Both attribute readers load one attribute through the shared tempStateAttr array, and every
 * TypedArray is recycled in a finally block.
 */
package com.zendetor.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils {
    public static final ThreadLocal typeValueCache;

    /**
     * A negative attribute means the state is absent, so this set matches a view that is not
     * enabled.
     */
    public static final int[] disabledStateSet;

    public static final int[] focusedStateSet;

    public static final int[] pressedStateSet;

    public static final int[] checkedStateSet;

    public static final int[] emptyStateSet;

    /**
     * Holds the single attribute id for the next obtainStyledAttributes call; each reader
     * overwrites slot 0 just before use.
     */
    public static final int[] tempStateAttr;

    static {
        typeValueCache = new ThreadLocal<>();
        disabledStateSet = new int[]{-android.R.attr.state_enabled};
        focusedStateSet = new int[]{android.R.attr.state_focused};
        pressedStateSet = new int[]{android.R.attr.state_pressed};
        checkedStateSet = new int[]{android.R.attr.state_checked};
        emptyStateSet = new int[0];
        tempStateAttr = new int[1];
    }

    public static void checkAppCompatTheme(View view, Context context) {
        TypedArray a = context.obtainStyledAttributes(ThemeStyleables.AppCompatTheme);
        try {
            // Only logs when windowActionBar is missing; the caller continues either way.
            if (!a.hasValue(ThemeStyleables.AppCompatTheme_windowActionBar)) {
                Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            a.recycle();
        }
    }

    public static int getThemeColor(Context context, int id) {
        tempStateAttr[0] = id;
        TypedArray a = context.obtainStyledAttributes(null, tempStateAttr);
        try {
            // Index 0 is the only requested attribute; an unresolved attribute yields 0.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static int getDisabledThemeColor(Context context, int id) {
        ColorStateList disabledThemeAttrColor = getThemeColorStateList(context, id);
        if (disabledThemeAttrColor != null && disabledThemeAttrColor.isStateful()) {
            // If we have a ColorStateList for the attribute, use the default
            // but set the disabled state
            return disabledThemeAttrColor.getColorForState(disabledStateSet, disabledThemeAttrColor.getDefaultColor());
        }
        // Else, we'll generate the color using disabledAlpha from the theme

        TypedValue tv = (TypedValue) typeValueCache.get();
        // Each thread lazily creates and then reuses one TypedValue for the disabledAlpha lookup.
        if (tv == null) {
            tv = new TypedValue();
            typeValueCache.set(tv);
        }
        // Now retrieve the disabledAlpha value from the theme
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true);
        final float disabledAlpha = tv.getFloat();

        final int color = getThemeColor(context, id);
        // For example, opaque alpha 255 with disabledAlpha 0.5 gives round(127.5) = 128, and the
        // RGB channels stay unchanged.
        return ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * disabledAlpha));
    }

    public static ColorStateList getThemeColorStateList(Context context, int id) {
        // Prefer a color state list resource referenced by the attribute
        tempStateAttr[0] = id;
        TypedArray a = context.obtainStyledAttributes(null, tempStateAttr);
        try {
            if (a.hasValue(0)) {
                final int resId = a.getResourceId(0, 0);
                // Zero means the attribute is not a resource reference, so inflation is skipped.
                if (resId != 0) {
                    final ColorStateList stateList = ColorStateListInflater.getColorStateList(context, resId);
                    if (stateList != null) {
                        return stateList;
                    }
                }
            }

            // Falls back to the framework's own conversion, which may return null when the
            // attribute is undefined.
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }
}
