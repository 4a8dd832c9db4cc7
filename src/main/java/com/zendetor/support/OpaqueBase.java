/*
 * An empty abstract class with no state or behaviour, only extended.
 */
package com.zendetor.support;

public abstract class OpaqueBase {}
