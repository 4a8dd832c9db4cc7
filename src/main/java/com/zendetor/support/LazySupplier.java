/*
 * Supplier that forwards get to a replaceable supplier field, which starts as the shared
 * DEFAULT_SUPPLIER, while factory starts as the shared DEFAULT_FACTORY.
 */
package com.zendetor.support;

public final class LazySupplier implements Supplier {
    public static final ResultDispatcher DEFAULT_FACTORY = new ResultDispatcher(24);
    public static final DefaultValueSupplier DEFAULT_SUPPLIER = new DefaultValueSupplier(1);

    public ResultDispatcher factory;
    /**
     * volatile makes a supplier assigned on one thread visible to get on other threads without
     * locking.
     */
    public volatile Supplier supplier;

    public LazySupplier() {
        ResultDispatcher factory = DEFAULT_FACTORY;
        DefaultValueSupplier defaultSupplier = DEFAULT_SUPPLIER;
        this.factory = factory;
        this.supplier = defaultSupplier;
    }

    @Override
    public final Object get() {
        return this.supplier.get();
    }
}
