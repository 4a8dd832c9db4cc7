package com.zendetor.support;

import android.graphics.Bitmap;

/**
 * Receives a load's integer status code and, separately, its resulting bitmap.
 */
public interface LoadCallback {
    void code(int code);

    void result(Bitmap bitmap);
}
