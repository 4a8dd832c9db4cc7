/*
 * Three value kinds, with ordinals ALWAYS_NULL 0, CONSTANT 1 and DYNAMIC 2.
 */
package com.zendetor.support;

public enum ValueKind {
    ALWAYS_NULL,
    CONSTANT,
    DYNAMIC
}
