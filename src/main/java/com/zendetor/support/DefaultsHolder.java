/*
 * Holds one static, publicly assignable DefaultValues reference, which starts as null.
 */
package com.zendetor.support;

public abstract class DefaultsHolder {
    public static DefaultValues instance;
}
