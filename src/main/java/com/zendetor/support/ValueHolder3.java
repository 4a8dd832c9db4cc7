/*
 * A mutable pair of a value and its TypeInfo, both null until assigned.
 */
package com.zendetor.support;

public final class ValueHolder3 {
    public Object value = null;
    public TypeInfo type = null;
}
