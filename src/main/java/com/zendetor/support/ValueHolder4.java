/*
 * Holds one KeyHandle, fixed at construction, in a final field.
 */
package com.zendetor.support;

public final class ValueHolder4 {
    public final KeyHandle value;

    public ValueHolder4(KeyHandle handle) {
        value = handle;
    }
}
