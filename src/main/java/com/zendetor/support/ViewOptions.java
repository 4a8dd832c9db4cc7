/*
 * Bundle of display settings with defaults; most fields are final, so only mode, color, elevation,
 * clipped, animated and dirty can change after construction.
 */
package com.zendetor.support;

import android.graphics.Color;

import java.util.HashMap;

public final class ViewOptions implements Cloneable {
    //Fields
    public int mode = 0;
    /** Opaque black; the border and text colors default to the same value. */
    public int color = Color.BLACK;
    public final boolean enabled = true;
    public float elevation = 0;
    public final SystemUiFlag flags = SystemUiFlag.FLAG_SHOW_BAR;
    public boolean clipped = false;
    public final int borderColor = Color.BLACK;
    public final int textColor = Color.BLACK;
    public final HashMap extras = new HashMap();
    public final boolean visible = true;
    public boolean animated = false;
    public final int textSize = 18;
    public boolean dirty = false;
    public final boolean rounded = true;
    public final boolean scrollable = true;
    public final boolean showTitle = true;
    public final boolean showIcon = true;

    public ViewOptions() {
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

}
