/*
 * A NodeMatcher that rejects every node and parent pair and prints as the label it was built with.
 */
package com.zendetor.support;

public final class LabeledFilter implements NodeMatcher {
    public final String label;

    public LabeledFilter(String str) {
        this.label = str;
    }

    @Override
    public final boolean accepts(TaggedWrapper taggedWrapper, AbstractBaseParent parent) {
        return false;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
