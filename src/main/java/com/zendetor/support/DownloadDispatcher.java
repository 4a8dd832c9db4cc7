/*
 * Runs service state changes through a thread pool and fans them out to observers. The constructor
 * picks one of two pools by mode and stores the matching task container in tasks. submit queues an
 * event on that pool, and dispatchStates walks the observer list. When a bound task sees the
 * service lost while active tasks exist, its listeners are put back into the active task registry
 * with retry counts reset. Every registered handler is then messaged, and the service is started
 * again if it is not running.
 */
package com.zendetor.support;

import android.os.Handler;
import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public final class DownloadDispatcher {
    /**
     * Built in the constructor, so it is non-null once the object exists, and read by submit.
     */
    public ThreadPoolExecutor executor;
    /**
     * Typed Serializable because it holds either a HashMap or the pool's own LinkedBlockingQueue,
     * depending on mode.
     */
    public Serializable tasks;

    // Mode 1 uses a queued launcher pool; every other mode uses the event pool.
    public DownloadDispatcher(int mode) {
        if (mode != 1) {
            // Any mode other than 1, for example 0 or 2, lands here: the pool gets 10 and the name
            // EventPool, and tasks is an empty HashMap.
            this.executor = ExecutorFactory.createPool(10, "EventPool");
            this.tasks = new HashMap();
            return;
        }
        LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
        // The same queue object is kept in tasks and handed to the pool, so tasks reflects the
        // work waiting in that pool.
        this.tasks = linkedBlockingQueue;
        this.executor = ExecutorFactory.createQueuedPool(3, linkedBlockingQueue, "LauncherTask");
    }

    // Passes a service state change to every observer; when the service is lost,
    // bound listeners are re-queued and the service is restarted.
    public static void dispatchStates(LinkedList linkedList, ServiceStateEvent serviceStateEvent) {
        // Iterates over a toArray snapshot, so observers added or removed during dispatch cannot
        // disturb the loop; null slots are skipped.
        for (Object obj : linkedList.toArray()) {
            if (obj != null) {
                ServiceStateObserver observer = (ServiceStateObserver) obj;
                // The event state is copied into the observer before the comparison, so every
                // observer records the new state whatever branch follows.
                if ((observer.state = serviceStateEvent.state) == ServiceState.connected) {
                    observer.onConnected();
                } else {
                    // Every state other than connected assumes the observer is a ServiceBoundTask.
                    ServiceBoundTask serviceBoundTask = (ServiceBoundTask) observer;
                    if (serviceBoundTask.state == ServiceState.lost) {
                        TaskRegistry registry = ServiceManager.instance.getRegistry();
                        TaskRegistry taskRegistry = ActiveTaskHolder.instance;
                        // Listeners are re-queued only when ActiveTaskHolder already holds at
                        // least one task; with an empty store nothing is re-queued or restarted.
                        if (((ArrayList) taskRegistry.store).size() > 0) {
                            // Holding the listeners lock keeps the list fixed while it is copied
                            // and walked.
                            synchronized (serviceBoundTask.listeners) {
                                taskRegistry.addAll(serviceBoundTask.listeners);
                                for (DownloadListener listener : (ArrayList<DownloadListener>) serviceBoundTask.listeners) {
                                    DownloadTask downloadTask = (DownloadTask) listener;
                                    // Resets each task's retry count to 0 before it is re-added,
                                    // so its retries start over.
                                    downloadTask.record.retryCount = 0;
                                    if (ActiveTaskHolder.instance.add(downloadTask)) {
                                        // scheduled is cleared only for tasks whose add into
                                        // ActiveTaskHolder returns true.
                                        downloadTask.scheduled = false;
                                    }
                                }
                                // Sends message 2 to every Handler stored in the registry's
                                // SparseArray, looked up by key at each index.
                                for (int index = 0; index < ((SparseArray) registry.store).size(); index++) {
                                    SparseArray handlers = (SparseArray) registry.store;
                                    ((Handler) handlers.get(handlers.keyAt(index))).sendEmptyMessage(2);
                                }
                            }
                            try {
                                // getClass throws NullPointerException if ServiceManager.instance
                                // is null, before the restart is tried.
                                ServiceManager.instance.getClass();
                                TaskRegistry serviceHolder = ServiceHolder.instance;
                                if (!serviceHolder.isRunning()) {
                                    // Starts the service with ServiceFlags.DEFAULT only when it is
                                    // not already running, so a second lost event does not start
                                    // it twice.
                                    serviceHolder.start(ServiceFlags.DEFAULT);
                                }
                            } catch (IllegalStateException e) {
                                // An IllegalStateException from the restart is logged as a warning
                                // instead of ending the dispatch loop.
                                Logger2.warn(serviceBoundTask, "restart service failed, you may need to restart downloading manually when the app comes back to foreground");
                            }
                        }
                    } else {
                        // For any other state, such as unbound, nothing is re-queued; a warning
                        // with the active task count is logged only if tasks remain.
                        TaskRegistry taskRegistry2 = ActiveTaskHolder.instance;
                        if (((ArrayList) taskRegistry2.store).size() > 0) {
                            Logger2.warn(serviceBoundTask, "file download service has be unbound but the size of active tasks are not empty %d ", ((ArrayList) taskRegistry2.store).size());
                        }
                    }
                }
            }
        }
    }

    public final void submit(ServiceStateEvent serviceStateEvent) {
        // Wraps the event in a TaskRunnable and hands it to the executor, so the caller returns
        // without waiting for it to run.
        this.executor.execute(new TaskRunnable(10, this, serviceStateEvent));
    }
}
