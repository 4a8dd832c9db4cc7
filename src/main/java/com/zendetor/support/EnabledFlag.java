/*
 * Runtime-retained annotation holding one boolean, true unless set, readable through reflection.
 */
package com.zendetor.support;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EnabledFlag {
    boolean value() default true;
}
