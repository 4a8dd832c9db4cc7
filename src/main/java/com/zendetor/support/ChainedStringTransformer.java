/*
 * Composes two string transformers into one: the inner transformer runs first and its output feeds
 * the outer one.
 */
package com.zendetor.support;

import java.io.Serializable;

public final class ChainedStringTransformer extends StringTransformer implements Serializable {
    private static final long serialVersionUID = 1L;
    public final StringTransformer outerTransformer;
    public final StringTransformer innerTransformer;

    public ChainedStringTransformer(final StringTransformer outerTransformer, final StringTransformer innerTransformer) {
        this.outerTransformer = outerTransformer;
        this.innerTransformer = innerTransformer;
    }

    @Override
    public final String transform(final String s) {
        // For s = "a" the result is outer(inner("a")). toString lists outer first even though
        // outer is applied last.
        return this.outerTransformer.transform(this.innerTransformer.transform(s));
    }

    @Override
    public final String toString() {
        return "[ChainedTransformer(" + this.outerTransformer + ", " + this.innerTransformer + ")]";
    }
}
