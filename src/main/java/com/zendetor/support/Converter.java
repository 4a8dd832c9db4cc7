/*
 * Converts in both directions between plain objects and Wrapper2 values.
 */
package com.zendetor.support;

public interface Converter {
    public abstract Object toObject(Wrapper2 wrapper2);
    Wrapper2 toWire(Object object);
}
