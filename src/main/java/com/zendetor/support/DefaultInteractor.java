/*
 * Declares a final interactor type that inherits everything from AbstractInteractor and adds
 * ServiceCallback.
 */
package com.zendetor.support;

public final class DefaultInteractor extends AbstractInteractor implements ServiceCallback {
}
