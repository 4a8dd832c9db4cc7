/*
 * Names three status values: success, a bad configuration, and an authentication error.
 */
package com.zendetor.support;

public enum AuthStatus {
    OK,

    BAD_CONFIG,

    AUTH_ERROR,
}
