/*
 * Empty interface: it declares no methods and serves only as a type.
 */
package com.zendetor.support;

public interface OpaqueMarker {}
