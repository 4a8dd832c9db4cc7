/*
 * Creates primitive arrays of a kind chosen by the type code given at construction.
 */
package com.zendetor.support;

public final class PrimitiveArrayBuilder extends ArrayBuilderBase {
    public final int type;

    public PrimitiveArrayBuilder(int typeCode) {
        super();
        this.type = typeCode;
    }

    @Override
    public final Object createArray(int len) {
        // Codes 0 to 5 give boolean, byte, double, float, int and long; any other code, negative
        // ones included, gives short[].
        switch (this.type) {
            case 0:
                return new boolean[len];
            case 1:
                return new byte[len];
            case 2:
                return new double[len];
            case 3:
                return new float[len];
            case 4:
                return new int[len];
            case 5:
                return new long[len];
            default:
                return new short[len];
        }
    }
}
