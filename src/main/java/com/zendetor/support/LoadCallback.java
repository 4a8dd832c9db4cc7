package com.zendetor.support;

import android.graphics.Bitmap;

/**
 * Receives a load's integer status code and, separately, its resulting bitmap, or its failure
 * (launchQrOverlay). (LoadLifecycleListener.java holds Glide's lifecycle listener, which the
 * real Glide stands for.)
 */
public interface LoadCallback {
    void code(int code);

    void result(Bitmap bitmap);

    void failure();
}
