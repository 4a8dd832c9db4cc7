/*
 * A BaseShape named "line" that carries four Point values: dash, dot, gap and offset.
 */
package com.zendetor.support;

public final class LineStyle extends BaseShape {
    public Point dash;
    public Point dot;
    public Point gap;
    public Point offset;

    @Override
    public final String elementName() {
        return "line";
    }
}
