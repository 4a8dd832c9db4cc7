/*
 * Holds one object reference, possibly null, in a final field set at construction.
 */
package com.zendetor.support;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
