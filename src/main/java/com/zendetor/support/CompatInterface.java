/*
 * Empty interface with no methods, so implementing it adds only the type.
 */
package com.zendetor.support;

public interface CompatInterface {
}
