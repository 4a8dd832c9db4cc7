/*
 * Exposes the ActivityResultRegistry held by the implementing type.
 */
package com.zendetor.support;

import androidx.activity.result.ActivityResultRegistry;

public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
