/*
 * Empty marker interface with no members to implement.
 */
package com.zendetor.support;

public interface Marker10 {
}
