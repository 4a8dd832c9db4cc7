/*
 * Pairs a Class with a ResourceCallback, both fixed in the constructor.
 */
package com.zendetor.support;

public final class TypeHandlerEntry {
    public final Class<?> type;
    public final ResourceCallback handler;

    public TypeHandlerEntry(Class<?> cls, ResourceCallback resourceCallback) {
        this.type = cls;
        this.handler = resourceCallback;
    }
}
