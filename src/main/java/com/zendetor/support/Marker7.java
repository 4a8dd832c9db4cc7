package com.zendetor.support;

/**
 * Empty interface that declares no methods.
 */
public interface Marker7 {
}
