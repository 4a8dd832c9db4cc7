/*
 * Shape subtype holding center, stroke and fill points, named "circle".
 */
package com.zendetor.support;

public final class Circle extends BaseShape {
    public Point center;
    public Point stroke;
    public Point fill;

    @Override
    public final String getName() {
        return "circle";
    }
}
