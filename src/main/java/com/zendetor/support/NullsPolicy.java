/*
 * Runtime annotation pairing an optional string with FieldAction choices for null values and for
 * null contents, each defaulting to DEFAULT.
 */
package com.zendetor.support;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NullsPolicy {
    String value() default "";

    FieldAction contentNulls() default FieldAction.DEFAULT;

    FieldAction nulls() default FieldAction.DEFAULT;
}
