/*
 * Lists four constants with no fields or behavior of their own.
 */
package com.zendetor.support;

public enum SystemUiFlag {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR;
}
