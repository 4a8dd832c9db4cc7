/*
 * Writes null with writeNull, and otherwise writes the object's own toJsonString text straight to
 * the output. An object that is not JsonAware throws ClassCastException.
 */
package com.zendetor.support;

import java.lang.reflect.Type;

public final class RawJsonSerializer implements ObjectSerializer {
    public static final RawJsonSerializer INSTANCE = new RawJsonSerializer();

    @Override // com.zendetor.support.ObjectSerializer
    public final void write(JsonSerializer writer, Object obj, Object obj2, Type typeOfSrc, int i) {
        SerializeWriter out = writer.out;
        if (obj == null) {
            out.writeNull();
        } else {
            out.write(((JsonAware) obj).toJsonString());
        }
    }
}
