/*
 * Abstract message base created without an initial value; DEFAULT_TAG is zero.
 */
package com.zendetor.support;

public abstract class BaseOptionsMessage extends MessageBase implements MessageContract {
    public static final int DEFAULT_TAG = 0;

    protected BaseOptionsMessage() {
        super(null);
    }
}
