/*
 * Reflective adapter that builds targets from an ObjectFactory and fills their fields from
 * FieldBinding entries. writeField reads each value through the binding's adapter and sets it on
 * the field. It skips null values for primitive fields, so those keep their default values.
 * readValue returns the object unchanged.
 */
package com.zendetor.support;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public final class ReflectiveFieldBinding extends ReflectiveAdapter {
    public final ObjectFactory parent;

    public ReflectiveFieldBinding(ObjectFactory objectFactory, LinkedHashMap linkedHashMap){super(linkedHashMap);
    this.parent=objectFactory;}

    @Override // com.zendetor.support.ReflectiveAdapter
    public final void writeField(Object target, ValueSource source, FieldBinding binding) throws IllegalAccessException {
        Object value = binding.adapter.read(source);
        // Example: a null read for an int field is dropped, leaving 0, while a null for a String
        // field is written.
        if (value != null || !binding.primitive) {
            boolean enforceAccess = binding.enforceAccess;
            Field field = binding.field;
            // With enforceAccess, AccessChecks decides. Otherwise a static final field is refused
            // with BindingException before Field.set is tried.
            if (enforceAccess) {
                AccessChecks.checkAccessible(target, field);
            } else if (binding.staticFinal) {
                String str = FieldDescriptions.describe(field, false);
                throw new BindingException(StringHelper.concatTwo("Cannot set value of 'static final' ", str));
            }
            // An IllegalAccessException from Field.set propagates to the caller.
            field.set(target, value);
        }
    }

    @Override // com.zendetor.support.ReflectiveAdapter
    public final Object createTarget() {
        return this.parent.construct();
    }

    @Override // com.zendetor.support.ReflectiveAdapter
    public final Object readValue(Object obj) {
        return obj;
    }
}
