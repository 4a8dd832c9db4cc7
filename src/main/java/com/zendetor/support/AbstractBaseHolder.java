/*
 * Base holder type whose construction always passes zero to HolderBase.
 */
package com.zendetor.support;

public abstract class AbstractBaseHolder extends HolderBase {

    protected AbstractBaseHolder() {
        super(0);
    }
}
