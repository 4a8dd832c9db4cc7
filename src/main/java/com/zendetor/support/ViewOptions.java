package com.zendetor.support;

import java.util.HashMap;

public final class ViewOptions implements Cloneable {
    //Fields
    public int mode = 0;
    /**
     * -16777216 is 0xFF000000, opaque black in ARGB; the border and text colors default to the
     * same value.
     */
    public int color = -16777216;
    public final boolean enabled = true;
    public float elevation = 0;
    public final SystemUiFlag flags = SystemUiFlag.FLAG_SHOW_BAR;
    public boolean clipped = false;
    public final int borderColor = -16777216;
    public final int textColor = -16777216;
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
            // Object.clone is shallow, so a copy shares the same extras map. The class is
            // Cloneable, so the null return is never reached.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

}
