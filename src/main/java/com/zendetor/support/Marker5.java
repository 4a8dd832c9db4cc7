/*
 * An empty interface with no members, so implementing it only gives a type this extra supertype.
 */
package com.zendetor.support;

public interface Marker5 {
}
