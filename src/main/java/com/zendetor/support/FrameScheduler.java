/*
 * Runs a runnable on the next display frame through the calling thread's Choreographer.
 */
package com.zendetor.support;

import android.view.Choreographer;

public abstract class FrameScheduler {
   public static void postOnNextFrame(Runnable runnable) {
      Choreographer.getInstance().postFrameCallback(new FrameCallbackAdapter(runnable, 0));
   }
}
