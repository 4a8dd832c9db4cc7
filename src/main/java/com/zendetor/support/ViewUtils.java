/*
 * Holds shared view helpers and a bulk visibility setter. helperImpl is created reflectively once,
 * at class load, and is null if that fails, so callers must check it.
 */
package com.zendetor.support;

import android.view.View;

import java.util.List;

public abstract class ViewUtils {
    public static final ViewHelperDefault defaultHelper = new ViewHelperDefault();

    public static final ViewHelper helperImpl;

    static {
        ViewHelper impl;
        try {
            // Any exception from the reflective call leaves helperImpl null and does not fail
            // class initialization.
            impl = ViewHelperImpl.class.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            impl = null;
        }
        helperImpl = impl;
    }

    /**
     * Applies the one visibility value to each view in list order, and an empty list does nothing.
     */
    public static final void setVisibility(int visibility, List<? extends View> views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }
}
