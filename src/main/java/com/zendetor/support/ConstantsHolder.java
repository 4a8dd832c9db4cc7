/*
 * Shares a single DefaultEntry constant with every type implementing this interface.
 */
package com.zendetor.support;

public interface ConstantsHolder extends SupportInterface {
    DefaultEntry DEFAULT = new DefaultEntry();
}
