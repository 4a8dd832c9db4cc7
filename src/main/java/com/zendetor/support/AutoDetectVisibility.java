/*
 * Runtime-retained annotation with five VisibilityLevel members, one each for getters, is-getters,
 * setters, creators and fields, all defaulting to VisibilityLevel.DEFAULT.
 */
package com.zendetor.support;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AutoDetectVisibility {
    VisibilityLevel getterVisibility() default VisibilityLevel.DEFAULT;

    VisibilityLevel isGetterVisibility() default VisibilityLevel.DEFAULT;

    VisibilityLevel setterVisibility() default VisibilityLevel.DEFAULT;

    VisibilityLevel creatorVisibility() default VisibilityLevel.DEFAULT;

    VisibilityLevel fieldVisibility() default VisibilityLevel.DEFAULT;
}
