/*
 * Abstract base that keeps a FieldType given at construction, while subclasses supply a
 * TypeDetails, a Class array and a List through the three abstract methods.
 */
package com.zendetor.support;

import java.util.List;

public abstract class TypeDescriptor {

    public final FieldType description;

    public abstract TypeDetails notePreferenceFragment();

    public abstract Class[] loadAdapter();

    public abstract List onViewCreated();

    public TypeDescriptor(FieldType fieldType) {
        this.description = fieldType;
    }
}
