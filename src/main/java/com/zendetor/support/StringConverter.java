/*
 * Reduces the four transformer operations to one. normalize, denormalize, quote and unquote each
 * pass their argument to convert, so a subclass implements only convert and every direction gives
 * the same result. Because these overrides are final, a subclass cannot make the directions
 * differ.
 */
package com.zendetor.support;

public abstract class StringConverter extends StringTransformer {

    /*
    /**********************************************************************
    /* Abstract method that needs to be implemented
    /**********************************************************************
     */

    public abstract String convert(String input);

    /*
    /**********************************************************************
    /* API implementation
    /**********************************************************************
     */

    @Override
    public final String normalize(String quoted) {
        return convert(quoted);
    }

    @Override
    public final String denormalize(String original) {
        return convert(original);
    }

    @Override
    public final String quote(String input) {
        return convert(input);
    }

    @Override
    public final String unquote(String quoted) {
        return convert(quoted);
    }
}
