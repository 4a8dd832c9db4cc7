/*
 * An abstract class with no members, usable only as a supertype.
 */
package com.zendetor.support;

public abstract class Placeholder {
}
