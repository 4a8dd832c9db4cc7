/*
 * BaseMarker built from two nulls whose isMarker check always returns true.
 */
package com.zendetor.support;

public final class NonEmptyMarker extends BaseMarker {
    @Override // com.zendetor.support.BaseMarker
    public final boolean isMarker() {
        return true;
    }

    protected NonEmptyMarker() {
        super(null, null);
    }
}
