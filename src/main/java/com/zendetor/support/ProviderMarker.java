/*
 * Empty marker interface with no members; implementing it adds no methods.
 */
package com.zendetor.support;

public interface ProviderMarker {
}
