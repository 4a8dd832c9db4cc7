/*
 * Its constructor passes null for both base arguments, and computeBounds lets the base class run
 * its bounds logic before the result is replaced.
 */
package com.zendetor.support;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

// Content that draws nothing and reports empty bounds.
public final class EmptyShapeContent extends BaseShapeContent {

    protected EmptyShapeContent() {
        super(null, null);
    }

    @Override
    public final void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    }

    @Override
    public final void computeBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.computeBounds(outBounds, parentMatrix, applyParents);
        // Overwrites whatever the base call wrote, so callers always see zero-size bounds at 0,0.
        outBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
    }
}
