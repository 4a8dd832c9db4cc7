/*
 * Abstract base implementing CompatInterface while adding no members of its own.
 */
package com.zendetor.support;

public abstract class AbstractCompatBase implements CompatInterface {
}
