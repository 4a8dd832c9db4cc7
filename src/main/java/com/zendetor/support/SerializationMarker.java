package com.zendetor.support;

/**
 * SerializationMarker
 */
public interface SerializationMarker {
}
