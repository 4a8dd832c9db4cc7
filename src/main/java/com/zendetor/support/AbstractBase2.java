/*
 * Declares an empty abstract base class with no members or behavior.
 */
package com.zendetor.support;

public abstract class AbstractBase2 {}
