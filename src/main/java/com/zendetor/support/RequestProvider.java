/*
 * Supplies a ReleaseGuard through getRequest.
 */
package com.zendetor.support;

public interface RequestProvider {
    ReleaseGuard getRequest();
}
