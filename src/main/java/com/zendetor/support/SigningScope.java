/*
 * Lists four signing scopes, each paired with an integer code from 0 to 3 returned by getCode.
 */
package com.zendetor.support;

public enum SigningScope {
    NONE(0),
    SDK(1),
    GLOBAL(2),
    COMBINED(3);

    private final int code;

    SigningScope(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
