/*
 * Declares an annotation, kept at runtime, that carries one boolean defaulting to true.
 */
package com.zendetor.support;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FeatureFlag {
    boolean value() default true;
}
