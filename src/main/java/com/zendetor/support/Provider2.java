/*
 * Supplier contract with a get accessor and a reset operation.
 */
package com.zendetor.support;

public interface Provider2 {
    void reset();

    Object get();
}
