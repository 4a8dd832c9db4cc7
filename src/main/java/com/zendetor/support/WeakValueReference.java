/*
 * BaseCacheEntry that reads its value through a replaceable ValueReference; a new entry starts
 * with Context2.unset until another reference is stored.
 */
package com.zendetor.support;

public final class WeakValueReference extends BaseCacheEntry implements ValueEntry {
    /**
     * Volatile, so a reference stored by one thread is seen by getValue and getValueReference on
     * other threads.
     */
    public volatile ValueReference valueReference;

    @Override
    public final Object getValue() {
        return this.valueReference.get();
    }

    public WeakValueReference(Object obj, int entryHash, WeakValueReference next) {
        super(obj, entryHash, next);
        this.valueReference = Context2.unset;
    }

    @Override
    public final ValueReference getValueReference() {
        return this.valueReference;
    }
}
