/*
 * Receives a resource load: drawables when loading starts, fails or is cleared, the loaded
 * resource itself, size requests and an animation.
 */
package com.zendetor.mpc;

import android.graphics.drawable.Drawable;

public interface LoadTarget extends LoadCallback {
    Animation getAnimation();

    void onResourceReady(Object obj);

    void requestSize(SizeCallback callback);

    void cancelSizeRequest(SizeCallback callback);

    void setAnimation(Animation animation);

    void onLoadStarted(Drawable drawable);

    void onLoadFailed(Drawable drawable);

    void onLoadCleared(Drawable drawable);
}
