/*
 * Holds exactly one annotation together with its type and answers lookups against that single
 * entry.
 */
package com.zendetor.support;

import java.io.Serializable;
import java.lang.annotation.Annotation;

public final class AnnotationHolder
    implements AnnotationCollection, Serializable
{
    private static final long serialVersionUID = 1L;

    public final Class<?> annotationType;
    public final Annotation annotation;

    public AnnotationHolder(Class<?> type, Annotation ann) {       
        annotationType = type;
        annotation = ann;
    }

    @Override
    public final Annotation getAnnotation(Class cls) {
        // The check compares Class objects by identity, so a subclass or related annotation type
        // does not match, and the method returns null.
        if (annotationType == cls) {
            return annotation;
        }
        return null;
    }

    @Override
    public final boolean hasAnnotations(Class[] types) {
        // Returns true as soon as any entry equals the held type. An empty array gives false.
        for (Class type : types) {
            if (type == annotationType) return true;
        }
        return false;
    }

    @Override
    public final int size() { return 1; }
}
