/*
 * Schedules image loading off the caller's thread in two steps. A task built with mode 0 creates a
 * single-thread executor and hands it a copy of itself in mode 1. Any other mode calls
 * ImageLoader.launch directly on the thread that runs it.
 */
package com.zendetor.support;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundTask2 implements Runnable {
    public final int mode;
    public final Context context;

    public BackgroundTask2(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Context context = this.context;
        switch (mode) {
            case 0:
                // Re-run this task in mode 1 on a single background thread.
                BackgroundTask2 serviceRun = new BackgroundTask2(context, 1);
                // Core size 0, max 1, keep-alive 0 ms and an unbounded queue: execute still starts
                // one worker when none exists, and that thread ends as soon as the queue is empty.
                ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                poolExecutor.execute(serviceRun);
                break;
            default:
                // Every mode except 0 lands here, so mode 1 is not special-cased.
                ImageLoader.launch(context, new LoaderCallback(5), ImageLoader.accountId, false);
                break;
        }
    }
}
