/*
 * Marker interface adding no members to the raw Map type.
 */
package com.zendetor.support;

import java.util.Map;

public interface ObjectMap extends Map {
}
