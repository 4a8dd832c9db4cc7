/*
 * Declares no members, so implementing it only adds a type.
 */
package com.zendetor.support;

public interface SchemaMarker {}
