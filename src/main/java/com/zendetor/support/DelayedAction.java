/*
 * A Runnable whose work depends on mode. Mode 0 reads the stored installation entry under locks,
 * registers it or fetches a token when needed, saves the result and notifies the client of success
 * or failure. Mode 1 calls refresh on the client with the flag. Any other mode shows the soft
 * keyboard for a View, trying a KeyboardController first when the flag is set and falling back to
 * the input method manager.
 */
package com.zendetor.support;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.util.WeakHashMap;

public final class DelayedAction implements Runnable {

    /**
     * Its type depends on mode: an InstallationsClient for modes 0 and 1 and a View otherwise; any
     * other type fails with ClassCastException in run.
     */
    public final Object target;

    /**
     * In mode 0 it forces a token fetch, in mode 1 it is passed to refresh, and otherwise it asks
     * for a KeyboardController first.
     */
    public final boolean flag;

    public final int mode;

    public DelayedAction(boolean z, int i, Object obj) {
        this.mode = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                InstallationsClient owner = (InstallationsClient) this.target;
                boolean forceRefresh = this.flag;
                InstallationEntry remoteConfig;
                // The stored entry is read while holding both the static InstallationsClient.LOCK
                // and the lock returned by MultiKindHolder.acquireLock, which is released in
                // finally when non-null; registration and token fetching below run outside these
                // locks.
                synchronized (InstallationsClient.LOCK) {
                    AppInstance lock = owner.app;
                    lock.ensureActive();
                    MultiKindHolder multiKindHolder = MultiKindHolder.acquireLock(lock.appContext);
                    try {
                        remoteConfig = owner.store.readEntry();
                    } finally {
                        if (multiKindHolder != null) {
                            multiKindHolder.releaseLock();
                        }
                    }
                }
                InstallationEntry configToApply;
                try {
                    // An entry that is unregistered or failed registration is registered again.
                    // Otherwise a token is fetched only when forced or expired, and an unexpired
                    // entry ends the task with no save and no notification.
                    if (remoteConfig.status == RegistrationStatus.REGISTER_ERROR || remoteConfig.status == RegistrationStatus.UNREGISTERED) {
                        configToApply = owner.registerEntry(remoteConfig);
                    } else {
                        if (forceRefresh || owner.tokenChecker.isExpired(remoteConfig)) {
                            configToApply = owner.fetchToken(remoteConfig);
                        } else {
                            return;
                        }
                    }
                } catch (InstallationsException ex) {
                    // On failure nothing is saved, and the client receives the exception.
                    owner.notifyFailure(ex);
                    return;
                }
                // The result is saved and the cached id updated from the old and new entries
                // before any notification; only a REGISTERED result has its id cached.
                owner.saveEntry(configToApply);
                owner.updateCachedId(remoteConfig, configToApply);
                if (configToApply.status == RegistrationStatus.REGISTERED) {
                    owner.cacheId(configToApply.id);
                }
                if (configToApply.status == RegistrationStatus.REGISTER_ERROR) {
                    ErrorCode error = ErrorCode.BAD_CONFIG;
                    owner.notifyFailure(new InstallationsException());
                    return;
                }
                // Besides REGISTER_ERROR, results that are still NOT_GENERATED or
                // ATTEMPT_MIGRATION are reported as failures with an IOException; every other
                // status counts as success.
                if (configToApply.status == RegistrationStatus.NOT_GENERATED || configToApply.status == RegistrationStatus.ATTEMPT_MIGRATION) {
                    owner.notifyFailure(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                    return;
                } else {
                    owner.notifySuccess(configToApply);
                    return;
                }
            // Mode 1 only forwards the flag to the client's refresh.
            case 1:
                ((InstallationsClient) this.target).refresh(this.flag);
                return;
            default:
                View view = (View) this.target;
                // With the flag set a KeyboardController is tried first: below API 30 it is built
                // from the hosting Activity's window, and from API 30 it comes from ViewApi30.
                if (this.flag) {
                    WeakHashMap map = ViewSupport.viewMap;
                    KeyboardController controller = null;
                    if (Build.VERSION.SDK_INT < 30) {
                        // Walk the context chain up to the hosting activity's window.
                        Context context = view.getContext();
                        while (true) {
                            // The walk stops at the first context that is not a ContextWrapper or
                            // at an Activity; an Activity without a window leaves controller null.
                            if (!(context instanceof ContextWrapper)) {
                                break;
                            }
                            if (context instanceof Activity) {
                                Window window = ((Activity) context).getWindow();
                                if (window != null) {
                                    controller = new KeyboardController(window, view);
                                    break;
                                }
                                controller = null;
                                break;
                            } else {
                                context = ((ContextWrapper) context).getBaseContext();
                            }
                        }
                    } else {
                        controller = ViewApi30.getInsetsController(view);
                    }
                    if (controller != null) {
                        controller.impl.showKeyboard();
                        return;
                    }
                }
                // Fallback when the flag is false or no controller was found: the input method
                // manager is asked to show the keyboard for view with flag 1,
                // InputMethodManager.SHOW_IMPLICIT.
                Context context2 = view.getContext();
                Object obj = ColorStateListInflater.LOCK;
                SystemServices.get(context2, InputMethodManager.class).showSoftInput(view, 1);
                return;
        }
    }
}
