/*
 * Static helpers that forward each call to the matching Notification.Builder method and return the
 * same builder, so calls can still be chained.
 */
package com.zendetor.support;

import android.app.Notification;
import android.media.AudioAttributes;
import android.net.Uri;

public abstract class NotificationBuilderExt {

    public static Notification.Builder addPerson(Notification.Builder $this, String uri) {
        return $this.addPerson(uri);
    }

    public static Notification.Builder setVisibility(Notification.Builder $this, int V) {
        return $this.setVisibility(V);
    }

    public static Notification.Builder setColor(Notification.Builder $this, int N) {
        return $this.setColor(N);
    }

    public static Notification.Builder setCategory(Notification.Builder $this, String touch) {
        return $this.setCategory(touch);
    }

    public static Notification.Builder setPublicVersion(Notification.Builder $this, Notification newVal) {
        return $this.setPublicVersion(newVal);
    }

    /**
     * The attributes argument is cast to AudioAttributes, so any other non-null type throws
     * ClassCastException, while null passes through the cast.
     */
    public static Notification.Builder setSound(Notification.Builder $this, Uri isLongClickable, Object foregroundServiceInfo) {
        return $this.setSound(isLongClickable, (AudioAttributes) foregroundServiceInfo);
    }
}
