/*
 * Empty interface with no members, usable only as a type marker.
 */
package com.zendetor.support;

public interface StartupMarker {
}
