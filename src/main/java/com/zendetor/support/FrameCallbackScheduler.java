/*
 * Schedules frame work on the Choreographer: postFrame queues the shared frameCallback, built with
 * this scheduler and tag 1, for the next frame.
 */
package com.zendetor.support;

import android.view.Choreographer;

public final class FrameCallbackScheduler extends FrameSchedulerBase {
    /**
     * Choreographer.getInstance is per thread, so this must be built on a thread that has a
     * Looper.
     */
    public final Choreographer choreographer = Choreographer.getInstance();
    public final ChoreographerCallback frameCallback = new ChoreographerCallback(this, 1);

    public FrameCallbackScheduler(ScreenSizeCalculator fr) {
        super(fr, 1);
    }

    public final void postFrame() {
        this.choreographer.postFrameCallback(this.frameCallback);
    }
}
