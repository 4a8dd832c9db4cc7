/*
 * Declares a serializable contract for four string conversions: normalize, denormalize, quote and
 * unquote.
 */
package com.zendetor.support;

import java.io.Serializable;

public abstract class StringTransformer implements Serializable {
    private static final long serialVersionUID = 2L;

    static {
        // Two PresetTransformer instances are built and discarded; any effect comes from their
        // constructors.
        new PresetTransformer(4);
        new PresetTransformer(3);
    }

    public abstract String denormalize(String str);

    public abstract String normalize(String str);

    public abstract String quote(String str);

    public abstract String unquote(String str);
}
