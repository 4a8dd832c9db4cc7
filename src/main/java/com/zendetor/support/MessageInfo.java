/*
 * Marker type for message metadata; it declares no methods of its own.
 */
package com.zendetor.support;

public interface MessageInfo {
}
