/*
 * Interface declaring no methods, usable only as a type tag.
 */
package com.zendetor.support;

public interface ProviderTag {
}
