/*
 * Exposes one shared HolderImpl instance, created when this class is first initialized.
 */
package com.zendetor.support;

public abstract class SharedHolder {
    public static final HolderImpl INSTANCE = new HolderImpl();
}
