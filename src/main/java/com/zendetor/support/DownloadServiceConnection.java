/*
 * Connects the app process to a download service in a separate process. It forwards status, start,
 * pause, thread-count and foreground requests through an IPC interface. The service field is set
 * in onConnected and cleared on disconnect. Each forwarding method checks it first; when it is
 * null, the method logs a warning and returns a default instead of calling out. On connection the
 * callback is registered, queued tasks run and a connected event is published; on loss a lost
 * event is published.
 */
package com.zendetor.support;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.liulishuo.filedownloader.services.FileDownloadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DownloadServiceConnection implements FileDownloadServiceApi, ServiceConnection {
    public final ConnectionCallback callback;
    public final Class<?> serviceClass;
    /**
     * Each context appears once, since bind adds a context only when the list does not already
     * hold it.
     */
    public final ArrayList<Context> boundContexts;
    /**
     * Volatile, so a service set or cleared on the binder callback thread is seen by threads
     * calling the forwarding methods.
     */
    public volatile IpcService service;
    /**
     * Runnables queued for when the service connects; onConnected drains them.
     */
    public final ArrayList<Runnable> pendingTasks;
    /**
     * Set by bind from the process check, and reset to false by clearForeground after a stop
     * request.
     */
    public boolean foreground;

    public DownloadServiceConnection() {
        new HashMap();
        this.foreground = false;
        this.boundContexts = new ArrayList<>();
        this.pendingTasks = new ArrayList<>();
        this.serviceClass = FileDownloadService.SeparateProcessService.class;
        this.callback = new ConnectionCallback();
    }

    @Override
    public final byte getStatus(int i) {
        // A disconnected service and a RemoteException both yield status 0.
        if (this.isServiceConnected()) {
            byte b = 0;
            try {
                b = this.service.getStatus(i);
            } catch (RemoteException ex2) {
                ex2.printStackTrace();
            }
            return b;
        }
        DownloadLogger.warn("request get the status for the task[%d] in the download service", i);
        return (byte) 0;
    }

    @Override
    public final boolean isForeground() {
        return this.foreground;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        onConnected(componentName, iBinder);
    }

    public final void onServiceLost(final ComponentName componentName) {
        // Nulling the reference makes isServiceConnected false, so later requests take the warning
        // path until a new connection arrives.
        this.service = null;
        ServiceEventBus.INSTANCE.publish(new ServiceStateEvent(ServiceState.lost));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.onServiceLost(componentName);
    }

    @Override
    public final void bind(Context context) {
        // Binding from inside the downloader process itself is refused with an
        // IllegalStateException.
        if (ProcessUtils.isDownloaderProcess(context)) {
            throw new IllegalStateException("Fatal-Exception: You can't bind the FileDownloadService in :filedownloader process.\n It's the invalid operation and is likely to cause unexpected problems.\n Maybe you want to use non-separate process mode for FileDownloader, More detail about non-separate mode, please move to wiki manually: https://github.com/lingochamp/FileDownloader/wiki/filedownloader.properties");
        }
        final Intent intent = new Intent(context, this.serviceClass);
        if (!this.boundContexts.contains(context)) {
            this.boundContexts.add(context);
        }
        this.foreground = ProcessUtils.needsForegroundService(context);
        intent.putExtra("is_foreground", this.foreground);
        // Flag 1 is BIND_AUTO_CREATE, so the service is created if it is not already running.
        context.bindService(intent, this, 1);
        // When foreground is needed, the service is started as a foreground service only on API 26
        // and above; below that, only the binding starts it. Otherwise startService also starts
        // it, so it keeps running apart from the binding.
        if (this.foreground) {
            if (Build.VERSION.SDK_INT >= 26) {
                ForegroundServiceHelper.startForegroundService(context, intent);
            }
        } else {
            context.startService(intent);
        }
    }

    public final void onConnected(ComponentName componentName, IBinder iBinder) {
        IpcService ipcService;
        int i = ServiceConstants.DEFAULT_ID;
        if (iBinder == null) {
            ipcService = null;
        } else {
            // A binder from the same process returns its local IpcService directly; otherwise a
            // proxy wraps the binder to carry calls across processes.
            final IInterface queryLocalInterface = iBinder.queryLocalInterface("com.liulishuo.filedownloader.i.IFileDownloadIPCService");
            if (queryLocalInterface != null && queryLocalInterface instanceof IpcService) {
                ipcService = (IpcService) queryLocalInterface;
            } else {
                ipcService = new IpcServiceProxy(iBinder);
            }
        }
        this.service = ipcService;
        try {
            this.service.registerCallback(this.callback);
        } catch (RemoteException ex2) {
            ex2.printStackTrace();
        }
        // The queue is copied and cleared before running. A task that queues another while running
        // therefore adds to the emptied list, not to the copy being iterated.
        final List list = (List) this.pendingTasks.clone();
        this.pendingTasks.clear();
        final Iterator<Runnable> iterator = list.iterator();
        while (iterator.hasNext()) {
            ((Runnable)iterator.next()).run();
        }
        // The connected event is published only after the queued tasks have run.
        ServiceEventBus.INSTANCE.publish(new ServiceStateEvent(ServiceState.connected));
    }

    @Override
    public final boolean isServiceConnected() {
        return this.service != null;
    }

    @Override
    public final boolean start(final String s, final String s2, final boolean b, final int n, final int n2, final int n3) {
        if (this.isServiceConnected()) {
            try {
                // The caller's six values are passed through unchanged, followed by three fixed
                // trailing arguments.
                this.service.start(s, s2, b, n, n2, n3, false, null, false);
                return true;
            } catch (RemoteException ex2) {
                ex2.printStackTrace();
                return false;
            }
        }
        DownloadLogger.warn("request start the task([%s], [%s], [%B]) in the download service", s, s2, b);
        return false;
    }

    @Override
    public final boolean setMaxNetworkThreadCount() {
        if (this.isServiceConnected()) {
            try {
                // The requested count is always 3. A RemoteException or a disconnected service
                // yields false.
                return service.setMaxNetworkThreadCount(3);
            } catch (RemoteException ex2) {
                ex2.printStackTrace();
                return false;
            }
        }
        DownloadLogger.warn("request set the max network thread count[%d] in the download service", 3);
        return false;
    }

    @Override
    public final boolean pause(int i) {
        if (this.isServiceConnected()) {
            boolean b = false;
            try {
                b = this.service.pause(i);
            } catch (RemoteException ex2) {
                ex2.printStackTrace();
            }
            // b stays false when the remote call throws, so a RemoteException and a refused pause
            // both return false.
            return b;
        }
        DownloadLogger.warn("request pause the task[%d] in the download service", i);
        return false;
    }

    @Override
    public final void clearForeground() {
        if (!this.isServiceConnected()) {
            DownloadLogger.warn("request cancel the foreground status[%B] for the download service", true);
            return;
        }
        try {
            // The finally block clears foreground even when the remote stop fails. A disconnected
            // service returns earlier and leaves the flag unchanged.
            this.service.stopForeground(true);
        } catch (RemoteException ex2) {
            ex2.printStackTrace();
        } finally {
            this.foreground = false;
        }
    }
}
