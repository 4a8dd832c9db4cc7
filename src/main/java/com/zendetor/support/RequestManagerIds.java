/*
 * Holds one fixed integer identifier as a compile-time constant.
 */
package com.zendetor.support;

public abstract class RequestManagerIds {
    public static final int coil_request_manager = 2131296443;
}
