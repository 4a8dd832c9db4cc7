/*
 * Runtime-retained annotation carrying a string value, empty by default, and an OptionalFlag
 * useInput that defaults to DEFAULT.
 */
package com.zendetor.support;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface InputBinding {

    String value() default "";
    OptionalFlag useInput() default OptionalFlag.DEFAULT;
}
