/*
 * Declares an empty interface with no methods or constants.
 */
package com.zendetor.support;

public interface MarkerInterface3 {
}
