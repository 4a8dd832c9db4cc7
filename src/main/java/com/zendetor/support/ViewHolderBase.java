/*
 * An abstract holder adding a public mutable handle, null until assigned.
 */
package com.zendetor.support;

public abstract class ViewHolderBase extends AbstractHolder {
    public Handle handle = null;
}
