/*
 * Declares an empty abstract base type with no fields or methods.
 */
package com.zendetor.support;

public abstract class AbstractHolder {
}
