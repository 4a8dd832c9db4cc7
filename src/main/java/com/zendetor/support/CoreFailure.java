/*
 * Failure type whose protected constructor passes null twice to BaseException.
 */
package com.zendetor.support;

public final class CoreFailure extends BaseException {
    private static final long serialVersionUID = 1L;

    protected CoreFailure() {
        super(null, null);
    }
}
