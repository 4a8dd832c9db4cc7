/*
 * Contract for storing bitmaps, fetching them by two ints and a config, and releasing held memory.
 */
package com.zendetor.support;

import android.graphics.Bitmap;

public interface BitmapTarget {
    void trimMemory(int level);

    void clearMemory();

    Bitmap get(int i, int i2, Bitmap.Config config);

    void put(Bitmap bitmap);

    Bitmap getDirty(int i, int i2, Bitmap.Config config);
}
