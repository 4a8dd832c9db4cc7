package com.zendetor.support;

/**
 * Has no methods and exists only as a marker type.
 */
public interface Token {
}
