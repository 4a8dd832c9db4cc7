/*
 * Enumerates six color filter modes, NONE through UNKNOWN, in ordinal order.
 */
package com.zendetor.support;

public enum ColorFilterMode {
    NONE,
    ADD,
    INVERT,
    LUMA,
    LUMA_INVERTED,
    UNKNOWN
}
