/*
 * Holds an application Context with volatile visibility and a copy-on-write listener set.
 */
package com.zendetor.support;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class AppContextHolder2 {
    public volatile Context appContext;

    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
}
