/*
 * A lifecycle owner that also provides a SavedStateRegistry.
 */
package com.zendetor.support;

public interface SavedStateRegistryOwner extends LifecycleOwner {

    SavedStateRegistry getSavedStateRegistry();
}
