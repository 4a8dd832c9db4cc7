/*
 * Static wrapper that sets a big-picture notification style's large icon from an Icon object.
 */
package com.zendetor.support;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class BigPictureStyleHelper {

    public static void setLargeIcon(Notification.BigPictureStyle style, Icon icon) {
        style.bigLargeIcon(icon);
    }

}
