/*
 * String converter that renders any value through its toString, registered for Object unless a
 * class is given.
 */
package com.zendetor.support;

public final class StringifyingCodec extends StringConverterBase {
    public static final StringifyingCodec INSTANCE = new StringifyingCodec();

    public StringifyingCodec() {
        super(Object.class, 1);
    }

    @Override
    public final String stringify(Object obj) {
        // A null argument throws NullPointerException.
        return obj.toString();
    }

    public StringifyingCodec(Class<?> cls) {
        super(cls, 1);
    }
}
