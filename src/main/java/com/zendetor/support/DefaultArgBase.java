/*
 * Abstract base whose only constructor always passes null to HolderBase.
 */
package com.zendetor.support;

public abstract class DefaultArgBase extends HolderBase {
    protected DefaultArgBase() {
        super(null);
    }
}
