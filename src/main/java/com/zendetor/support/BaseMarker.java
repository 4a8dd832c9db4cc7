/*
 * An empty abstract type with no members that others can extend.
 */
package com.zendetor.support;

public abstract class BaseMarker
{
}
