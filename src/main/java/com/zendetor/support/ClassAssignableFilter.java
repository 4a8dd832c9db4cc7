/*
 * Class filter that accepts the target type itself and any class or interface that is a subtype of
 * it.
 */
package com.zendetor.support;

public final class ClassAssignableFilter extends ClassFilter {
    private static final long serialVersionUID = 1L;
    public final Class targetType;

    public ClassAssignableFilter(Class targetType) {
        this.targetType = targetType;
    }

    @Override
    public final boolean accepts(Class cls) {
        return cls == this.targetType || this.targetType.isAssignableFrom(cls);
    }
}
