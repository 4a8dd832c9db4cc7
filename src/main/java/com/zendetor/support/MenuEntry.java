/*
 * Immutable menu item holding an icon, a visibility flag, a Callback6 listener and a title, all
 * fixed at construction.
 */
package com.zendetor.support;

import android.graphics.drawable.Drawable;

public final class MenuEntry {
    public final Drawable icon;
    public final boolean visible;
    public final Callback6 listener;
    public final String title;

    public MenuEntry(Drawable icon, boolean visible, Callback6 listener, String title) {
        this.icon = icon;
        this.visible = visible;
        this.listener = listener;
        this.title = title;
    }
}
