/*
 * Thin static wrappers around Android calls and types that exist only from API level 26, so
 * callers can keep their version check elsewhere and reference these APIs from one class. They
 * cover StrictMode, bitmap decode options, canvas clipping, notification channels and builders,
 * foreground services and java.time formatting, and none keeps state.
 */
package com.zendetor.support;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.StrictMode;

import java.time.format.DateTimeFormatter;

public abstract class Api26Compat {
    /**
     * Turns on unbuffered I/O detection in the given thread policy builder; the builder is changed
     * in place and the caller still has to build and install the policy.
     */
    public static void allowUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    /**
     * Builds a new formatter on each call; the trailing Z prints the zone offset as a sign and
     * four digits, such as +0000, with no colon.
     */
    public static DateTimeFormatter isoDateFormatter() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void noOp() {
    }

    /**
     * Looks up the channel under the same id that createAvailabilityChannel uses; the manager
     * returns null when no channel with that id has been created.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static Notification.Builder newNotificationBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    /**
     * The three channel factories differ only in id and importance: high for this one, default for
     * the fallback channel, low for a caller-chosen id. A channel takes effect only once passed to
     * NotificationManager.createNotificationChannel.
     */
    public static NotificationChannel createAvailabilityChannel(String name) {
        return new NotificationChannel("com.google.android.gms.availability", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createFcmFallbackChannel(String name) {
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createNotificationChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * The started service must call startForeground soon after, or the system stops it with an
     * error.
     */
    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
