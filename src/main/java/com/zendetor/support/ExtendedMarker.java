package com.zendetor.support;

/**
 * Extends MarkerBase and adds no methods.
 */
public interface ExtendedMarker extends MarkerBase {
}
