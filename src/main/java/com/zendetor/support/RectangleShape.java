/*
 * Shape with six public Point fields for left, top, right, bottom, stroke width and fill alpha;
 * its shape name is "rect".
 */
package com.zendetor.support;

public final class RectangleShape extends BaseShape {

    public Point left;

    public Point top;

    public Point right;

    public Point bottom;

    public Point strokeWidth;

    public Point fillAlpha;

    @Override
    public final String getShapeName() {
        return "rect";
    }
}
