package com.zendetor.support;

/**
 * Marker type that adds no members to LoadCallback.
 */
public interface LinkedMarker extends LoadCallback {}
