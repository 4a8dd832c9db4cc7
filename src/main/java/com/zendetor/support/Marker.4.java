package com.zendetor.support;

/**
 * Empty interface with nothing to implement. Types implement it only to carry the type.
 */
public interface Marker {
}
