/*
 * Provides a bitmap callback that discards every bitmap it receives.
 */
package com.zendetor.support;

import android.graphics.Bitmap;

public final class EmptyBitmapConsumer extends PrefsHolder
{
    @Override
    public final void onBitmap(Bitmap bitmap)
    {
        return;
    }
}
