/*
 * A value holder. setValue updates the value and dispatches it on the main thread, while postValue
 * can be called from any thread and hands the latest value to the main thread.
 */
package com.zendetor.support;

public class ObservableValue extends ObservableBase {
    @Override
    public void setValue(Object value) {
        assertMainThread("setValue");
        this.version++;
        this.data = value;
        dispatchValue(null);
    }

    public final void postValue(Object value) {
        boolean z;
        synchronized (this.dataLock) {
            // Only a post that finds pendingData at NOT_SET schedules the runnable. Later posts
            // overwrite pendingData, so intermediate values are lost.
            z = this.pendingData == ObservableBase.NOT_SET;
            this.pendingData = value;
        }
        if (z) {
            TaskExecutor.getInstance().postToMainThread(this.postValueRunnable);
        }
    }
}
