/*
 * Class-keyed matcher that serves as its own class reference and wraps non-null values into
 * ScopedKey objects tagged with ClassRefAdapter and its target class. Creation through it is
 * unsupported.
 */
package com.zendetor.support;

public final class ClassRefAdapter extends ClassKeyedMatcher {
    private static final long serialVersionUID = 1;

    protected ClassRefAdapter() {
        super(null);
    }

    ClassRefAdapter(Class cls) {
        super(cls);
    }

    @Override // com.zendetor.support.ClassKeyedMatcher
    public final ComparableKey forClass(Class cls) {
        // Reuses this instance only when the class is the identical reference. Otherwise it builds
        // a new adapter for the other class.
        return cls == this.targetClass ? this : new ClassRefAdapter(cls);
    }

    @Override // com.zendetor.support.ClassKeyedMatcher
    public final ComparableKey asClassRef() {
        return this;
    }

    @Override // com.zendetor.support.ClassKeyedMatcher
    public final Object unsupportedCreate(Object instance) {
        throw new UnsupportedOperationException();
    }

    @Override // com.zendetor.support.ClassKeyedMatcher
    public final ScopedKey wrap(Object value) {
        // A null value gives null rather than a key.
        if (value == null) {
            return null;
        }
        return new ScopedKey(ClassRefAdapter.class, this.targetClass, value);
    }
}
