/*
 * Declares an abstract subclass of AbstractCarrier that adds no members.
 */
package com.zendetor.support;

public abstract class BaseCarrier extends AbstractCarrier {
}
