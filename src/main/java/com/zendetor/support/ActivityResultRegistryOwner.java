package com.zendetor.support;

/**
 * Implemented by components that hand out an ActivityResultRegistry.
 */
public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
