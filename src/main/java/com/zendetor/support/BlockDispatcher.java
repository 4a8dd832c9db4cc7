/*
 * Batches blocks queued from any thread and posts them to the main thread. enqueue adds a block
 * under the lock, then calls scheduleDispatch, which forms a batch only when none is pending and
 * posts it as a message with what 2, delayed by the static delayMillis.
 */
package com.zendetor.support;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public final class BlockDispatcher {
    public final ThreadPoolExecutor executor = ThreadPools.newExecutor(5, "BlockCompleted");
    public static int delayMillis = 10;
    public static int maxBatchSize = 5;
    public final Object lock = new Object();
    public final ArrayList pendingBatch = new ArrayList();
    public final Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback());
    public final LinkedBlockingQueue queue = new LinkedBlockingQueue();

    public final void enqueue(Block block) {
        synchronized (this.lock) {
            this.queue.offer(block);
        }
        scheduleDispatch();
    }

    // Moves queued blocks into the pending batch (all of them when there is no delay) and posts it to the main thread.
    public final void scheduleDispatch() {
        int delay;
        synchronized (this.lock) {
            // A non-empty pendingBatch stops a new batch from forming until that list is emptied.
            if (!this.pendingBatch.isEmpty() || this.queue.isEmpty()) {
                return;
            }
            delay = delayMillis;
            if (delay > 0) {
                // With 12 queued and maxBatchSize 5, five blocks move and seven wait for a later
                // call.
                int min = Math.min(this.queue.size(), maxBatchSize);
                for (int i = 0; i < min; i++) {
                    this.pendingBatch.add(this.queue.remove());
                }
            } else {
                this.queue.drainTo(this.pendingBatch);
                delay = 0;
            }
        }
        // The message carries the pendingBatch list itself, not a copy.
        this.handler.sendMessageDelayed(this.handler.obtainMessage(2, this.pendingBatch), delay);
    }
}
