/*
 * Runtime-readable annotation holding one boolean switch, true by default.
 */
package com.zendetor.mpc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EnabledFlag {
    boolean value() default true;
}
