/*
 * Broadcast receiver that, on a broadcast, calls initializeAllApis on every AppInstance in
 * INSTANCES while holding AppInstance.LOCK, then unregisters itself so it reacts once.
 */
package com.zendetor.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

public final class LogoutReceiver extends BroadcastReceiver {
    public static final AtomicReference INSTANCE = new AtomicReference<>();
    public final Context context;

    public LogoutReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized (AppInstance.LOCK) {
            for (AppInstance it : (Iterable<AppInstance>) (ValuesView) AppInstance.INSTANCES.values()) {
                it.initializeAllApis();
            }
        }
        // Unregisters through the context given to the constructor, so that must be the context
        // that registered this receiver, or Android throws IllegalArgumentException.
        this.context.unregisterReceiver(this);
    }
}
