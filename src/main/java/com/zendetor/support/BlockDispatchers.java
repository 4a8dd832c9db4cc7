/*
 * Holds one shared BlockDispatcher, created on first class initialisation.
 */
package com.zendetor.support;

public abstract class BlockDispatchers
{
    public static final BlockDispatcher DISPATCHER = new BlockDispatcher();
}
