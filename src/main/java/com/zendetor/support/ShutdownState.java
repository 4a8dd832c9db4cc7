/*
 * Abstract subtype of BaseState with no members of its own.
 */
package com.zendetor.support;

public abstract class ShutdownState extends BaseState {
}
