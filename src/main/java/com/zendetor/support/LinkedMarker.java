package com.zendetor.support;

import com.bumptech.glide.manager.LifecycleListener;

/**
 * Marker type that adds no members to Glide's LifecycleListener.
 */
public interface LinkedMarker extends LifecycleListener {}
