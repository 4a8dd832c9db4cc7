/*
 * Shared singleton introspector that treats no annotation as ignorable and reports the shared
 * empty value as its version along with a fixed minimum version. wrapAnnotation wraps each
 * annotation together with its own annotation type.
 */
package com.zendetor.support;

import java.lang.annotation.Annotation;

public final class NoOpAnnotationIntrospector extends AnnotationIntrospector {
    public static final NoOpAnnotationIntrospector INSTANCE = new NoOpAnnotationIntrospector();

    public NoOpAnnotationIntrospector() {
        super(null);
    }

    @Override
    public final AnnotationCollection getVersion() {
        return AnnotationIntrospector.s_empty;
    }

    @Override
    public final AnnotationIntrospector wrapAnnotation(Annotation annotation) {
        return new AnnotationWrapper(DFLT_INTERFACE_ANNOTATIONS, annotation.annotationType(), annotation);
    }

    @Override
    public final boolean isIgnorable(Annotation annotation) {
        return false;
    }

    @Override
    public final TaggedWrapper getMinimumVersion() {
        return new TaggedWrapper(19, 0);
    }
}
