/*
 * Pairs a target Class with a factory that builds a Provider2 from a value.
 */
package com.zendetor.support;

public interface ClassKeyedFactory {
    Class targetClass();

    Provider2 create(Object value);
}
