/*
 * Exposes one shared instance of the base holder, with nothing added.
 */
package com.zendetor.support;

public final class DefaultInstanceHolder extends InstanceHolderBase {
   public static final DefaultInstanceHolder INSTANCE = new DefaultInstanceHolder();
}
