/*
 * Three constants, DEFAULT, NORMAL and FORCE, with no fields or behaviour.
 */
package com.zendetor.support;

public enum Mode {
    DEFAULT,
    NORMAL,
    FORCE
}
