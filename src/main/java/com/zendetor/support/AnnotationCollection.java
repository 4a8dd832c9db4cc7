/*
 * Declares methods to test for a set of annotation types, fetch one annotation by type, and report
 * a count.
 */
package com.zendetor.support;

import java.lang.annotation.Annotation;

public interface AnnotationCollection {

    
    public boolean hasAnnotations(Class[] annotationTypes);

    
    public Annotation getAnnotation(Class annotationType);

    
    public int size();
}
