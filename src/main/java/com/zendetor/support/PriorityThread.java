/*
 * Runs a Runnable on a named thread whose Android scheduling priority is set when the thread
 * starts.
 */
package com.zendetor.support;

public final class PriorityThread extends Thread {
    public final int priority;

    public PriorityThread(Runnable runnable, String name, int threadPriority) {
        super(runnable, name);
        this.priority = threadPriority;
    }

    @Override
    public final void run() {
        // setThreadPriority(int) changes the calling thread, so it must run here inside run rather
        // than in the constructor.
        android.os.Process.setThreadPriority(this.priority);
        super.run();
    }
}
