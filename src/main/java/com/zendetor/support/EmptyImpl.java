/*
 * A final concrete subclass of EmptyBase that adds no members.
 */
package com.zendetor.support;

public final class EmptyImpl extends EmptyBase {}
