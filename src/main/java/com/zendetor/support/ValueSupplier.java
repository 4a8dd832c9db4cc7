package com.zendetor.support;

/**
 * Supplies a value on demand.
 */
public interface ValueSupplier {
    Object get();
}
