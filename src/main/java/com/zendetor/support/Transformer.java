/*
 * Single-method interface mapping a receiver object to a result object.
 */
package com.zendetor.support;

public interface Transformer {
    Object apply(Object receiver);
}
