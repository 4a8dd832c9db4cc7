package com.zendetor.support;

/**
 * Declares no members. It serves only as a type to implement or check.
 */
public interface MarkerInterface3 {
}
