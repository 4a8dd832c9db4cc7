/*
 * A serializable key base whose matching compares only the concrete subclass and the wrapped Class
 * object.
 */
package com.zendetor.support;

public abstract class ClassKeyedMatcher extends ComparableKey {
    private static final long serialVersionUID = 1;
    public final Class targetClass;

    public ClassKeyedMatcher(Class cls) {
        targetClass = cls;
    }

    @Override
    public boolean matches(ComparableKey comparableKey) {
        // Both tests use identity, so two different subclasses wrapping the same Class never
        // match.
        return comparableKey.getClass() == getClass() && ((ClassKeyedMatcher) comparableKey).targetClass == targetClass;
    }
}
