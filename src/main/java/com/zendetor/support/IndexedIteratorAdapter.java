/*
 * get returns a new iterator over source.inputs[index] on every call; an index outside inputs
 * throws ArrayIndexOutOfBoundsException.
 */
package com.zendetor.support;

public final class IndexedIteratorAdapter extends AbstractIndexedIterator {
    public final ConcatIterable source;

    public IndexedIteratorAdapter(ConcatIterable source, int length) {
        super(length, 0);
        this.source = source;
    }

    @Override
    public final Object get(int index) {
        return this.source.inputs[index].iterator();
    }
}
