/*
 * Abstract source of an ActionHandler target and its Drawable icon.
 */
package com.zendetor.support;

import android.graphics.drawable.Drawable;

public abstract class IconProvider {

    public abstract ActionHandler getTarget();

    public abstract Drawable getIcon();
}
