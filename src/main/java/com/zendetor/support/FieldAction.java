package com.zendetor.support;

/**
 * Choices for handling a field. Reordering the constants changes their ordinal values.
 */
public enum FieldAction {
    SET,
    SKIP,
    FAIL,
    AS_EMPTY,
    DEFAULT,
}
