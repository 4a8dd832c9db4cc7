/*
 * Runtime-retained annotation carrying one boolean flag that defaults to true.
 */
package com.zendetor.support;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EnabledByDefault {
    boolean value() default true;
}
