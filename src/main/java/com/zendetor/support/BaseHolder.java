/*
 * Abstract base class with no members, used only through subclasses.
 */
package com.zendetor.support;

public abstract class BaseHolder {
}
