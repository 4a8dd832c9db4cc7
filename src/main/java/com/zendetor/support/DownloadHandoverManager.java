/*
 * Implements TaskStore as an in-memory store with a database mirror: every write goes to
 * memoryStore, and dbStore repeats it only when the id is listed in blockedIds. Reads come from
 * memory alone, while getSummary combines the database with memory's task and entry arrays.
 * deleteTask deletes nothing itself; it posts a delayed message, keyed by the id, to a background
 * handler thread. handoverToDb cancels that message, then either copies the task to the database
 * or, when the id equals currentId, posts message 0 and parks the caller.
 */
package com.zendetor.support;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

public final class DownloadHandoverManager implements TaskStore {
    public final MemoryTaskStore memoryStore;
    public final DbTaskStore dbStore;
    /**
     * Ids for which writes are repeated on dbStore; an id leaves this list through updateLastRun,
     * recordFailure or markDone.
     */
    public final ArrayList blockedIds;
    /**
     * Compared with a task id in handoverToDb and markDone to decide whether the caller must wait
     * on the handler thread instead of acting at once.
     */
    public final AtomicInteger currentId;
    public final Handler handler;
    public final long delayMillis;
    /**
     * Holds the thread that last parked in handoverToDb or markDone; volatile, so another thread
     * reading it sees that latest write.
     */
    public volatile Thread waitingThread;

    public DownloadHandoverManager() {
        int state = ProcessUtils.state;
        this.blockedIds = new ArrayList();
        this.currentId = new AtomicInteger();
        this.memoryStore = new MemoryTaskStore(1);
        this.dbStore = new DbTaskStore(1, 0);
        // Delay that deleteTask waits before the handler receives the id's message.
        this.delayMillis = Defaults.INSTANCE.retryDelayMillis;

        // start must come before getLooper, which waits until the thread's looper is prepared;
        // HandlerCallback in mode 3 then receives both the delayed and the immediate messages.
        HandlerThread thread = new HandlerThread("FileDownloader-RemitHandoverToDB");
        thread.start();
        Looper looper = thread.getLooper();
        this.handler = new Handler(looper, new HandlerCallback(this, 3));
    }

    @Override
    public void setStatus(int id) {
        this.memoryStore.setStatus(id);
        if (isNotBlocked(id)) {
            return;
        }

        this.dbStore.setStatus(id);
    }

    @Override
    public void incrementAttempts(int id) {
        this.memoryStore.incrementAttempts(id);
        if (isNotBlocked(id)) {
            return;
        }

        this.dbStore.incrementAttempts(id);
    }

    @Override
    public void addEntry(String text, long timeInSeconds, int startTask, String drawituuid) {
        this.memoryStore.addEntry(text, timeInSeconds, startTask, drawituuid);
        // The id checked here is startTask, the third argument.
        if (isNotBlocked(startTask)) {
            return;
        }

        this.dbStore.addEntry(text, timeInSeconds, startTask, drawituuid);
    }

    @Override
    public void addTask(int id, String text, long start, long end, int count) {
        this.memoryStore.addTask(id, text, start, end, count);
        if (isNotBlocked(id)) {
            return;
        }

        this.dbStore.addTask(id, text, start, end, count);
    }

    @Override
    public void deleteTask(int id) {
        // No store is touched now: the id becomes a handler message delivered after delayMillis,
        // which handoverToDb and markDone cancel with removeMessages.
        this.handler.sendEmptyMessageDelayed(id, this.delayMillis);
    }

    @Override
    public void updateTime(int id, long time) {
        this.memoryStore.updateTime(id, time);
        if (isNotBlocked(id)) {
            return;
        }

        this.dbStore.updateTime(id, time);
    }

    @Override
    public ArrayList getTasks(int startTask) {
        // Reads only memoryStore, never dbStore.
        return this.memoryStore.getTasks(startTask);
    }

    @Override
    public void clear() {
        this.memoryStore.clear();
        this.dbStore.clear();
    }

    @Override
    public void insert(TaskInfo info) {
        this.memoryStore.insert(info);
        if (isNotBlocked(info.id)) {
            return;
        }

        this.dbStore.insert(info);
    }

    @Override
    public void updateLastRun(int index, long lastRun) {
        this.memoryStore.updateLastRun(index, lastRun);
        // Unlike the other writers, an id missing from blockedIds is first handed over to the
        // database; then both paths write dbStore and drop the id from blockedIds.
        if (isNotBlocked(index)) {
            handoverToDb(index);
        }

        this.dbStore.updateLastRun(index, lastRun);
        // Integer.valueOf selects remove(Object); a bare int would call remove(int index) and drop
        // whatever entry sits at that position.
        this.blockedIds.remove(Integer.valueOf(index));
    }

    @Override
    public void recordError(int id, Exception throwable) {
        this.memoryStore.recordError(id, throwable);
        if (isNotBlocked(id)) {
            return;
        }

        this.dbStore.recordError(id, throwable);
    }

    @Override
    public boolean remove(int id) {
        // Removes from both stores without checking either, so the result is always true.
        this.dbStore.remove(id);
        this.memoryStore.remove(id);
        return true;
    }

    @Override
    public void deleteBefore(long threshold, int offset, int limit) {
        this.memoryStore.deleteBefore(threshold, offset, limit);
        // The id tested here is offset.
        if (isNotBlocked(offset)) {
            return;
        }

        this.dbStore.deleteBefore(threshold, offset, limit);
    }

    @Override
    public TaskInfo getItem(int id) {
        return this.memoryStore.getItem(id);
    }

    public final void moveTaskToDb(int taskId) {
        // Copies memory's snapshot of one task to dbStore: the TaskInfo row first, then
        // incrementAttempts, then each Callback4 held in memory for that id.
        TaskInfo info = this.memoryStore.getItem(taskId);
        this.dbStore.insert(info);

        ArrayList callbacks = this.memoryStore.getTasks(taskId);
        this.dbStore.incrementAttempts(taskId);

        Iterator iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            // The list is raw, so each element is cast; an element that is not a Callback4 throws
            // ClassCastException.
            Callback4 callback = (Callback4) iterator.next();
            this.dbStore.setCallback(callback);
        }
    }

    public final void handoverToDb(int taskId) {
        // Drops any pending delayed message for this id so it is not delivered after the handover.
        this.handler.removeMessages(taskId);
        // Example: with currentId at 7, handoverToDb(7) posts message 0 and parks, while
        // handoverToDb(8) copies task 8 at once on the calling thread.
        if (this.currentId.get() == taskId) {
            this.waitingThread = Thread.currentThread();
            this.handler.sendEmptyMessage(0);
            LockSupport.park();
        } else {
            moveTaskToDb(taskId);
        }
    }

    @Override
    public void setPriority(int id, int priority) {
        this.memoryStore.setPriority(id, priority);
        if (isNotBlocked(id)) {
            return;
        }

        this.dbStore.setPriority(id, priority);
    }

    @Override
    public TaskSummary getSummary() {
        // The cursor reads from dbStore and from memoryStore's tasks and entries, cast to
        // SparseArray.
        return new TaskCursor(this.dbStore, (SparseArray) this.memoryStore.tasks, (SparseArray) this.memoryStore.entries);
    }

    @Override
    public void recordFailure(int id, long currentTime, Exception error) {
        this.memoryStore.recordFailure(id, currentTime, error);
        // Same order as updateLastRun: an unlisted id is handed over first, then the failure is
        // written to the database and the id leaves blockedIds.
        if (isNotBlocked(id)) {
            handoverToDb(id);
        }

        this.dbStore.recordFailure(id, currentTime, error);
        this.blockedIds.remove(Integer.valueOf(id));
    }

    public final boolean isNotBlocked(int id) {
        // contains autoboxes id and compares with equals, so Integer entries match by value.
        return !blockedIds.contains(id);
    }

    @Override
    public void markDone(int taskId) {
        // Memory is cleared first. An unlisted id reaches the database only when it is currentId,
        // after waiting on the handler; otherwise only its pending message is cancelled. A listed
        // id is removed from dbStore directly.
        this.memoryStore.remove(taskId);
        if (isNotBlocked(taskId)) {
            this.handler.removeMessages(taskId);
            if (this.currentId.get() == taskId) {
                this.waitingThread = Thread.currentThread();
                this.handler.sendEmptyMessage(0);
                LockSupport.park();
                this.dbStore.remove(taskId);
            }
        } else {
            this.dbStore.remove(taskId);
        }

        this.blockedIds.remove(Integer.valueOf(taskId));
    }

    @Override // com.zendetor.support.TaskStore
    public void setCallback(Callback4 callback) {
        this.memoryStore.setCallback(callback);
        if (isNotBlocked(callback.id)) {
            return;
        }

        this.dbStore.setCallback(callback);
    }
}
