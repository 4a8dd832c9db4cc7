/*
 * List operation returning the container's element at a fixed index.
 */
package com.zendetor.support;

public final class IndexedValueReader implements ListOperation {
    public final int index;

    public IndexedValueReader(int i) {
        this.index = i;
    }

    @Override // com.zendetor.support.ListOperation
    public final Object apply(IndexAccess indexAccess, Object receiver, Object container) {
        // getClass forces a NullPointerException when indexAccess is null.
        indexAccess.getClass();
        return IndexAccess.valueAt(this.index, container);
    }
}
