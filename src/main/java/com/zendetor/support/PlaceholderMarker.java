/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.zendetor.support;

public interface PlaceholderMarker {
}
