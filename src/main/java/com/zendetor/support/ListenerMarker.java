/*
 * Declares an interface with no methods, so implementing it adds only a type.
 */
package com.zendetor.support;

public interface ListenerMarker {


}
