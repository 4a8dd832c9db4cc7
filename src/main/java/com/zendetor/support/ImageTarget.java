/*
 * Load target that keeps the decoded Bitmap and hands itself to a Handler at a scheduled time. The
 * receiving handler gets message what 1 with this target as obj, so it can read the bitmap and
 * index there.
 */
package com.zendetor.support;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class ImageTarget
        extends BaseTarget
{
    /**
     * Null until a resource arrives, and reset to null when the load is cleared.
     */
    public Bitmap bitmap;
    public final Handler handler;
    public final int index;
    /**
     * Absolute time on the uptime clock that sendMessageAtTime expects.
     */
    public final long targetTime;

    public ImageTarget(Handler paramHandler, int paramInt, long paramLong)
    {
        this.handler = paramHandler;
        this.index = paramInt;
        this.targetTime = paramLong;
    }

    @Override
    public final void onLoadCleared(Drawable paramDrawable)
    {
        this.bitmap = null;
    }

    @Override
    public final void onResourceReady(Object paramObject)
    {
        this.bitmap = ((Bitmap)paramObject);
        paramObject = this.handler;
        ((Handler)paramObject).sendMessageAtTime(((Handler)paramObject).obtainMessage(1, this), this.targetTime);
    }
}
