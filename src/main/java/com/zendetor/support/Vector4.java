/*
 * Mutable four-component float vector. toString prints x, y, z, w in brackets, and the copy
 * constructor duplicates all four values.
 */
package com.zendetor.support;

public final class Vector4 {
    public float wValue;
    public float xValue;
    public float yValue;
    public float zValue;

    public Vector4(float f, float f2, float f3, float f4) {
        this.xValue = f;
        this.yValue = f2;
        this.zValue = f3;
        this.wValue = f4;
    }

    @Override
    public final String toString() {
        return "[" + this.xValue + " " + this.yValue + " " + this.zValue + " " + this.wValue + "]";
    }

    public Vector4(Vector4 vector4) {
        this.xValue = vector4.xValue;
        this.yValue = vector4.yValue;
        this.zValue = vector4.zValue;
        this.wValue = vector4.wValue;
    }
}
