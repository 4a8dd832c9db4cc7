/*
 * Layout params that add a span index and span size to RecyclerLayoutParams, with each constructor
 * forwarding to the matching superclass constructor.
 */
package com.zendetor.support;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class SpanLayoutParams extends RecyclerLayoutParams {
    /**
     * No constructor sets these, so every new instance starts with index -1 and size 0.
     */
    public int spanIndex = -1;
    public int spanSize = 0;

    public SpanLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public SpanLayoutParams(int width, int height) {
        super(width, height);
    }

    public SpanLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public SpanLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
