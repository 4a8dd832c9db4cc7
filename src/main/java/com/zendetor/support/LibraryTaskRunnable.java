/*
 * Runs one of many small jobs chosen by opcode, casting target and payload to whatever that job
 * expects. Jobs cover showing an overflow popup, steps of activity recreation, binding a messenger
 * and timing out its requests, delivering a finished future to a success or failure callback,
 * dispatching a connect-changed event, releasing tracked tasks, resolving a slot, handling one
 * queued post, checking sockets for missed pongs, and running a socket write thread. The
 * constructors for opcodes 15 and 16 create their own payload: a post queue and a scratch list,
 * respectively.
 */
package com.zendetor.support;

import android.app.Application;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The library roles that stood in one class with TaskRunnable (which is built): appcompat's
 * overflow menu, androidx.core's activity recreator, Play services' messenger IPC client, Guava's
 * future callback, FileDownloader's connect event, EventBus's async poster, Java-WebSocket's write
 * thread and lost-connection check, and roles whose library is unidentified. opcode picks the
 * role, as in TaskRunnable; values not listed here do nothing.
 */
public final class LibraryTaskRunnable implements Runnable {
   /**
    * Fixed at construction. run() and toString() both switch on it.
    */
   public final int opcode;
   public final Object target;
   /**
    * Its class depends on opcode. Opcode 16 reuses it as a scratch list across runs.
    */
   public final Object payload;

   public LibraryTaskRunnable(int opcode, Object target, Object payload) {
      this.opcode = opcode;
      this.target = target;
      this.payload = payload;
   }

   /**
    * A null event is rejected. When no listener list exists, the lookup is repeated under a lock
    * on the interned key, and the method returns quietly if the list is still absent.
    */
   private void notifyConnectChanged() {
      DownloadDispatcher dispatcher = (DownloadDispatcher)this.target;
      ServiceStateEvent event = (ServiceStateEvent)this.payload;
      if (event == null) {
         throw new IllegalArgumentException("event must not be null!");
      } else {
         LinkedList tasks = (LinkedList)((HashMap)dispatcher.tasks).get("event.service.connect.changed");
         if (tasks == null) {
            // intern() returns one shared String instance per content, so every lock taken on this
            // interned key uses the same monitor.
            synchronized("event.service.connect.changed".intern()) {
               tasks = (LinkedList)((HashMap)dispatcher.tasks).get("event.service.connect.changed");
               if (tasks == null) {
                  return;
               }
            }
         }

         DownloadDispatcher.dispatchStates(tasks, event);
      }
   }

    /**
     * Looks the request id up again under the connection lock. An id that is no longer pending is
     * left alone. Otherwise it is removed and failed with an IpcException, and the connection is
     * checked for idleness.
     */
    private final void timeoutRequest() {
        PendingRequest request = (PendingRequest) this.target;
        IpcConnection connection = (IpcConnection) this.payload;
        int requestId = request.requestId;
        synchronized (connection) {
            request = (PendingRequest) connection.pendingRequests.get(requestId);
            if (request != null) {
                StringBuilder message = new StringBuilder(31);
                message.append("Timing out request: ");
                message.append(requestId);
                Log.w("MessengerIpcClient", message.toString());
                connection.pendingRequests.remove(requestId);
                request.fail(new IpcException("Timed out waiting for response", null));
                connection.checkIdle();
            }
        }
    }

   /**
    * The list is cleared before and after each run, so it holds no connections between runs. Any
    * exception stops the check silently.
    */
   private void refreshConnections() {
      ((ArrayList)this.payload).clear();

      try {
         ((ArrayList)this.payload).addAll(((SocketEndpoint)this.target).getConnections());
         long minimumPongTime;
         synchronized (SocketEndpoint._access$000((SocketEndpoint)this.target)) {
            // The threshold reaches back 1.5 intervals. For example, an interval of 60,000,000,000
            // ns gives now minus 90,000,000,000 ns. The interval is read under the endpoint's
            // lock.
            minimumPongTime = (long)(System.nanoTime() - SocketEndpoint._access$100((SocketEndpoint)this.target) * 1.5);
         }

         for (SocketConnection value : ((ArrayList<SocketConnection>) this.payload)) {
             SocketEndpoint._access$200((SocketEndpoint) this.target, value, minimumPongTime);
         }
      } catch (Exception e) {
      }

      ((ArrayList)this.payload).clear();
   }

   /**
    * Closes the client's output stream if one is set. A close failure goes to onWebsocketError
    * with payload as the socket argument.
    */
   public final void closeStream() {
      SocketClient client = (SocketClient)this.target;

      try {
         if (SocketClient._access$400(client) != null) {
            SocketClient._access$400(client).close();
         }
      } catch (IOException e) {
         client.onWebsocketError((SocketClient)this.payload, e);
      }

   }

    @Override
    public final void run() {
        int code = this.opcode;

        switch(code) {
            case 0:
                // Notifies the callback of a mode change. The popup is shown only while the menu
                // view is attached to a window and the popup has an anchor, and it is recorded as
                // the overflow popup only when it is showing. The pending runnable is cleared on
                // every path.
                OverflowMenuPresenter presenter = (OverflowMenuPresenter)this.target;
                MenuModel viewEvent = presenter.menu;
                OverflowPopup stateInfo;
                if (viewEvent != null) {
                    MenuCallback callback = viewEvent.callback;
                    if (callback != null) {
                        callback.onMenuModeChange(viewEvent);
                    }
                }

                View view = (View)presenter.menuView;
                if (view != null && view.getWindowToken() != null) {
                    stateInfo = (OverflowPopup)this.payload;
                    boolean shown = false;
                    if (!stateInfo.isShowing()) {
                        if (stateInfo.anchorView != null) {
                            stateInfo.show(0, 0, false, false);
                            shown = true;
                        }
                    } else {
                        shown = true;
                    }

                    if (shown) {
                        presenter.overflowPopup = stateInfo;
                    }
                }

                presenter.pendingOpenRunnable = null;
                break;
            case 1:
                ((RecreationCallbacks)this.payload).recreatingToken = this.target;
                break;
            case 2:
                ((Application)this.payload).unregisterActivityLifecycleCallbacks((RecreationCallbacks)this.target);
                break;
            // Calls performStopActivity by reflection, preferring the three-argument form. A plain
            // RuntimeException whose message starts with "Unable to stop" is rethrown. Other
            // RuntimeExceptions are dropped without logging, and any other Throwable is logged.
            case 3:
                try {
                    Method method = RecreatorReflection.performStopActivity3Params;
                    if (method != null) {
                        method.invoke(this.payload, this.target, false, "AppCompat recreation");
                    } else {
                        RecreatorReflection.performStopActivity2Params.invoke(this.payload, this.target, false);
                    }
                } catch (RuntimeException e) {
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                break;
            case 5:
                // The item is removed if registered, and handleItem runs whether or not it was.
                ItemController controller = (ItemController)this.target;
                ItemRegistry registry = controller.registry;
                RegistryItem item = (RegistryItem)this.payload;
                if (registry.contains(item)) {
                    registry.remove(item);
                }

                controller.handleItem(item);
                break;
            case 6:
                IpcConnection connection = (IpcConnection)this.payload;
                IBinder binder = (IBinder)this.target;
                // A null binder fails the connection. If wrapping the binder throws
                // RemoteException, the connection fails and its state stays unchanged.
                synchronized(connection) {
                    if (binder == null) {
                        connection.failConnection(0, "Null service connection");
                    } else {
                        try {
                            // lets the catch below compile; the constructor may throw it undeclared
                            if (false) {
                                throw (RemoteException) null;
                            }
                            connection.messenger = new ResultBuilder(binder);
                        } catch (RemoteException e) {
                            connection.failConnection(0, e.getMessage());
                            break;
                        }

                        // State becomes 2 only after the messenger is set. The follow-up task runs
                        // later on the client's executor, not on this thread.
                        connection.state = 2;
                        ((ScheduledExecutorService)connection.client.executor).execute(new ConnectionTask(connection, 1));
                    }
                }
                break;
            case 7:
                this.timeoutRequest();
                break;
            case 8:
                // A recorded failure is delivered without reading the future. Otherwise the future
                // must already be done: ExecutionException is unwrapped to its cause,
                // RuntimeException and Error go to onFailure as they are, and onSuccess runs only
                // when no exception was thrown.
                SuccessOrFailure callback = (SuccessOrFailure)this.target;
                if (this.payload instanceof FailureAccessFuture) {
                    Throwable failure = ((FailureAccessFuture)this.payload).peekFailure();
                    if (failure != null) {
                        callback.onFailure(failure);
                        break;
                    }
                }

                Object value;
                try {
                    Future future = (Future)this.payload;
                    Checks.checkState(future.isDone(), "Future was expected to be done: %s", future);
                    value = FutureValues.getDoneValue(future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    break;
                } catch (RuntimeException | Error e) {
                    callback.onFailure(e);
                    break;
                }

                callback.onSuccess(value);
                break;
            case 10:
                this.notifyConnectChanged();
                break;
            case 11:
                // Releases the task through the host's handler, then drops its id from the set of
                // active ids.
                TaskTracker tracker = (TaskTracker)this.target;
                TaskHandler handler = (TaskHandler)tracker.host.handler;
                TrackedTask task = (TrackedTask)this.payload;
                handler.release(task);
                tracker.activeIds.remove(Integer.valueOf(task.id));
                break;
            case 12:
                ((ListenerSetImpl)((ListenerHostImpl)(Object)(ListenerHost)this.target).listenerSet).deliver((PendingEvent)this.payload);
                break;
            case 13:
                // Resolves the request, then replaces the request's slot content with the result.
                ResolveRequest request = (ResolveRequest)this.payload;
                Slot slot = request.slot;
                Resolved resolved = ((Resolver)this.target).resolve(request);
                slot.getClass();
                SlotUpdater.replace(slot, resolved);
                break;
            case 14:
                ((PendingAction)this.payload).getClass();
                ((ActionOwner)this.target).getClass();
                throw null;
            case 15:
                // Each run handles exactly one post. A run with an empty queue throws, so every
                // scheduling of this runnable must follow an enqueue.
                QueuedPost post = ((PostQueue)this.payload).poll();
                if (post == null) {
                    throw new IllegalStateException("No pending post available");
                }

                ((PostHandler)this.target).handlePost(post);
                break;
            case 16:
                this.refreshConnections();
                break;
            case 17:
                // Names the thread after its own id. The finally block closes the stream and
                // clears the client's write-thread reference, whether the loop ends by interrupt
                // or by error.
                Thread thread = Thread.currentThread();
                StringBuilder name = new StringBuilder();
                name.append("WebSocketWriteThread-");
                name.append(Thread.currentThread().getId());
                thread.setName(name.toString());

                try {
                    // lets the catch below compile; the write loop rethrows it undeclared
                    if (false) {
                        throw (IOException) null;
                    }
                    this.runWriteLoop();
                } catch (IOException e) {
                    SocketClient._access$000((SocketClient)this.target, e);
                } finally {
                    this.closeStream();
                    SocketClient._access$102((SocketClient)this.target, (Thread)null);
                }
                break;
        }

    }

   @Override
   public final String toString() {
      int code = this.opcode;
      // Only opcode 8 lists its callback. All other opcodes use Object's default text.
      if (code == 8) {
         CacheEditor helper = Logger2.describe(this);
         helper.addValueOnly((SuccessOrFailure)this.target);
         return helper.toString();
      } else {
         return super.toString();
      }
   }

    /**
     * Blocks on the out queue until interrupted. Each buffer is written from index 0 to its limit,
     * so its position is ignored and it must be array-backed.
     */
    public final void runWriteLoop() {
        try {
            SocketClient client = (SocketClient) this.target;

            try {
                while(!Thread.interrupted()) {
                    ByteBuffer buffer = (ByteBuffer)SocketClient._access$200(client).outQueue.take();
                    SocketClient._access$300(client).write(buffer.array(), 0, buffer.limit());
                    SocketClient._access$300(client).flush();
                }
            } catch (InterruptedException e) {
                // After an interrupt, the buffers still queued are written in order without being
                // removed, and the interrupt flag is then restored for the caller.
                for (ByteBuffer buffer : (LinkedBlockingQueue<ByteBuffer>) (LinkedBlockingQueue) SocketClient._access$200(client).outQueue) {
                    SocketClient._access$300(client).write(buffer.array(), 0, buffer.limit());
                    SocketClient._access$300(client).flush();
                }

                Thread.currentThread().interrupt();
            }
        } catch (Throwable t) {
            // Lets an IOException from the writes reach the catch in run() even though this method
            // declares none.
            throw sneakyThrow(t);
        }
    }


   public LibraryTaskRunnable(PostHandler handler) {
      this.opcode = 15;
      this.target = handler;
      // Opcode 15 owns its queue from the start, so posts must be added to the payload before this
      // runs.
      this.payload = new PostQueue(19, (AbstractPolicy)null);
   }

   public LibraryTaskRunnable(SocketEndpoint endpoint) {
      this.opcode = 16;
      this.target = endpoint;
      // Scratch list for opcode 16, filled and emptied on each run.
      this.payload = new ArrayList();
   }

   // rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Never returns normally. Callers write "throw sneakyThrow(t)" so the compiler treats the
      // path as ended.
      throw (T) thrown;
   }
}
