/*
 * Runtime-retained annotation holding a list of names (empty by default) and an alphabetic flag
 * (false by default).
 */
package com.zendetor.support;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigNames {

    String[] value() default {};

    boolean alphabetic() default false;
}
