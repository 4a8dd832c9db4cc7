package com.zendetor.support;

/**
 * Shape that stores its vertices as a float array and reports its type as polyline.
 */
public class Polyline extends BaseShape {

    public float[] points;

    @Override
    public String getShapeType() {
        return "polyline";
    }
}
