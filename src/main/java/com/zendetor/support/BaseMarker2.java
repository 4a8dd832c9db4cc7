/*
 * Empty abstract base type with no members or behaviour of its own.
 */
package com.zendetor.support;

public abstract class BaseMarker2 {}
