/*
 * BaseHolder subclass that adds no fields or behaviour of its own.
 */
package com.zendetor.support;

public final class NoOpHolder extends BaseHolder {
}
