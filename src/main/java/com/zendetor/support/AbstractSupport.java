/*
 * Abstract SupportContract base whose constructor passes two nulls to SupportBase.
 */
package com.zendetor.support;

public abstract class AbstractSupport extends SupportBase implements SupportContract
{
    protected AbstractSupport() {
        super(null, null);
    }
}
