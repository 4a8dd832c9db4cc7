/*
 * Writes verbose and warning messages to the Android log. Each write happens only when
 * Log.isLoggable allows the tag at that level, and long messages are split into several verbose
 * entries under one fixed tag.
 */
package com.zendetor.support;

import android.util.Log;

public abstract class BillingLogger {
    public static final int LOG_LEVEL_DEFAULT;

    static {
        LOG_LEVEL_DEFAULT = 0;
        Runtime.getRuntime().availableProcessors();
    }

    // Logs in chunks of at most 4000 characters, 40000 characters in total.
    public static void logLongMessage(String message) {
        // Level 2 is Log.VERBOSE. A null message throws NullPointerException here, but only when
        // verbose logging is enabled.
        if (Log.isLoggable("ProxyBillingActivity", 2)) {
            if (!message.isEmpty()) {
                // Example: a 9000-character message logs 4000, then 4000, then 1000. A
                // 50000-character message stops after ten chunks and the rest is dropped.
                int remaining = 40000;
                while (!message.isEmpty() && remaining > 0) {
                    int min = Math.min(message.length(), Math.min(4000, remaining));
                    Log.v("ProxyBillingActivity", message.substring(0, min));
                    message = message.substring(min);
                    remaining -= min;
                }
                return;
            }
            // An empty message still produces one empty verbose entry.
            Log.v("ProxyBillingActivity", message);
        }
    }

    public static void logWarning(String tag, String message) {
        if (Log.isLoggable(tag, 5)) {
            Log.w(tag, message);
        }
    }
}
