/*
 * Declares an empty interface with no methods.
 */
package com.zendetor.support;

public interface ResourceService {
}
