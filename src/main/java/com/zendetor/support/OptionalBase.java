/*
 * Abstract subclass of BaseContainer whose only constructor passes null upward.
 */
package com.zendetor.support;

public abstract class OptionalBase extends BaseContainer {
    protected OptionalBase() {
        super(null);
    }
}
