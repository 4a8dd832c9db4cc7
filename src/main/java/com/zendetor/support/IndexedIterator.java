/*
 * Iterator over a ChangeListener2 that captures its size once and reports more elements while
 * index stays below it.
 */
package com.zendetor.support;

public final class IndexedIterator extends AbstractListIterator
{
    public final ChangeListener2 source;
    public int index = 0;
    public final int size;

    public IndexedIterator(final ChangeListener2 source) {
        this.source = source;
        this.size = source.size();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }
}
