/*
 * Wraps Android 13 package and back-navigation APIs in static helpers, so callers can reach them
 * without naming those API types in their own code. The helpers build fixed flag values, look up
 * package info, and register or cast back callbacks.
 */
package com.zendetor.support;

import android.content.pm.PackageManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class PackageCompat {

    public static OnBackInvokedCallback asBackCallback(Object callback) {
        // Unchecked cast: an argument that is not an OnBackInvokedCallback throws
        // ClassCastException.
        return (OnBackInvokedCallback) callback;
    }

    public static PackageManager.ApplicationInfoFlags applicationInfoFlags() {
        return PackageManager.ApplicationInfoFlags.of(128L);
    }

    public static void getPackageInfo(PackageManager packageManager, String packageName, PackageManager.PackageInfoFlags packageInfoFlags) throws PackageManager.NameNotFoundException {
        // The returned PackageInfo is discarded, so the call only serves to throw
        // NameNotFoundException when the package is not installed.
        packageManager.getPackageInfo(packageName, packageInfoFlags);
    }

    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, BackListener backListener) {
        // Registers at priority 1000000; callbacks with higher priority receive back events before
        // lower ones, and BackListener must implement OnBackInvokedCallback to be accepted here.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backListener);
    }

    public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }
}
