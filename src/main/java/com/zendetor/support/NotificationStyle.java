/*
 * Base for notification styles: subclasses apply themselves to a builder accessor and report a
 * class name, which addCompatExtras records in the extras.
 */
package com.zendetor.support;

import android.os.Bundle;

public abstract class NotificationStyle {
    public NotificationBuilder mBuilder;

    public abstract void apply(NotificationBuilderAccessor builderAccessor);

    public abstract String getClassName();

    public void addCompatExtras(Bundle extras) {
        String className = getClassName();
        // A null class name leaves the bundle unchanged.
        if (className != null) {
            extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", className);
        }
    }
}
