/*
 * Abstract base giving subclasses a public owner reference that starts null.
 */
package com.zendetor.support;

public abstract class AbstractOwnedBase extends AbstractBaseParent {

    public Vector4 owner = null;

    public AbstractOwnedBase() {
        super();
    }
}
