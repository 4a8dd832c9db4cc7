/*
 * Resets canvas2D with f*f2, 180 and 90, then draws a line to the point (f*f2, 0).
 */
package com.zendetor.support;

public final class ArcDrawer extends ArcBase {
    public ArcDrawer() {
        super(0);
    }

    @Override
    public final void applyTransform(float f, float f2, Canvas2D canvas2D) {
        canvas2D.reset(f * f2, 180.0f, 90.0f);
        double sin = Math.sin(Math.toRadians(90.0d));
        double d = (double) f2;
        double d2 = (double) f;
        // sin 90° is 1 and sin 0° is 0, so f = 2 and f2 = 3 end the line at (6, 0).
        canvas2D.lineTo((float) ((sin * d) * d2), (float) (d * Math.sin(Math.toRadians(0.0d)) * d2));
    }
}
