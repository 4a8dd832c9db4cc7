/*
 * Abstract TypeBase subclass built from a raw class or another binding, always passing zero flags
 * upward.
 */
package com.zendetor.support;

public abstract class TypeBinding extends TypeBase {


    public TypeBinding(Class raw, int flags) {
        super(raw, 0);
    }

    public TypeBinding(TypeBinding base) {
        super(base.rawClass, 0);

    }

    public abstract TypeBinding withTypeHandler(ClassSource h);

}
