/*
 * Declares an abstract class with no members, so subclasses gain nothing beyond Object.
 */
package com.zendetor.support;

public abstract class AbstractPlaceholder {
}
