/*
 * Abstract base class with no fields, holding only a public no-argument constructor.
 */
package com.zendetor.support;

public abstract class AbstractBase {
    public AbstractBase() {
    }
}
