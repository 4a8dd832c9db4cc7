/*
 * Keeps one process-wide u300708oOO0O implementation. getInstance creates it on first use and
 * passes it a new o8u3007ou3007(0); getDrawable forwards lookups while holding the instance's
 * lock. tintDrawable needs no instance: it turns the tint state in an rm into a PorterDuff color
 * filter on a drawable.
 */
package com.zendetor.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.Log;

public final class DrawableResourceManager {

    public u300708oOO0O implementation;

    public static DrawableResourceManager instance;

    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;

    /**
     * Both static creators lock the class, so concurrent first calls still build a single
     * instance.
     */
    public static synchronized DrawableResourceManager getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    public static synchronized void createInstance() {
        if (instance == null) {
            instance = new DrawableResourceManager();
            instance.implementation = u300708oOO0O.〇o0〇o0();
            instance.implementation.oo0〇OO〇O8(new o8u3007ou3007(0));
        }
    }

    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(
            int color, PorterDuff.Mode mode) {
        return u300708oOO0O.〇o〇0O〇0O(color, mode);
    }

    /**
     * Tinting is abandoned if mutate() returns a different object, since changes to that copy
     * would not reach the caller's drawable.
     */
    public static void tintDrawable(Drawable drawable, rm tint, int[] state) {
        final int[] drawableState = drawable.getState();
        final Drawable original = drawable;
        drawable = drawable.mutate();
        if (drawable != original) {
            Log.d("ResourceManagerInternal", "Mutated drawable is not the same instance as the input.");
            return;
        }

        // Re-apply the drawable's own state so stateful layers refresh after mutate()
        if (drawable instanceof LayerDrawable && drawable.isStateful()) {
            drawable.setState(new int[0]);
            drawable.setState(drawableState);
        }

        // 〇Ooo marks 〇O8 as a ColorStateList and O8〇oO8〇88 marks 〇o0〇o0 as a mode, with
        // u300708oOO0O.〇o〇0O〇0O as the fallback mode. A filter is set only when a list is present,
        // so a mode without a list leaves a null filter. The color is the list's entry for state,
        // or 0 when no entry matches.
        if (tint.〇Ooo || tint.O8〇oO8〇88) {
            final ColorStateList csl = tint.〇Ooo
                    ? (ColorStateList) tint.〇O8 : null;
            final PorterDuff.Mode mode = tint.O8〇oO8〇88
                    ? (PorterDuff.Mode) tint.〇o0〇o0 : u300708oOO0O.〇o〇0O〇0O;
            final int colorFilterColor = (csl != null && mode != null)
                    ? csl.getColorForState(state, 0) : 0;
            drawable.setColorFilter(csl != null && mode != null ? u300708oOO0O.〇o〇0O〇0O(colorFilterColor, mode) : null);
        } else {
            // No tint list or mode given, so clear any filter
            drawable.clearColorFilter();
        }

        if (Build.VERSION.SDK_INT <= 23) {
            // Force a redraw on API 23 and below
            drawable.invalidateSelf();
        }
    }

    public final synchronized Drawable getDrawable(final Context context,
                                           int resId) {
        return implementation.Oo0(context,resId);
    }
}
