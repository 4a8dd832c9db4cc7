/*
 * Holds a base URL that ends in a slash, the application context of the view that owns a drawable
 * callback, and a map of cache entries whose bitmaps are set under one lock shared by every
 * instance.
 */
package com.zendetor.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

public final class BitmapCache {
    public static final Object LOCK = new Object();
    public final String baseUrl;
    public final Context appContext;
    public final Map cache;

    public BitmapCache(Drawable.Callback callback, String baseUrl, Map cache) {
        // A non-empty base URL without a trailing slash gains one, so "img" becomes "img/". An
        // empty or null URL is kept as is.
        if (!TextUtils.isEmpty(baseUrl) && baseUrl.charAt(baseUrl.length() - 1) != '/') {
            baseUrl = baseUrl.concat("/");
        }
        this.baseUrl = baseUrl;
        this.cache = cache;

        // Only a View callback supplies a context; any other callback leaves appContext null.
        if (!(callback instanceof View)) {
            this.appContext = null;
        } else {
            this.appContext = ((View) callback).getContext().getApplicationContext();
        }
    }

    public final void setBitmap(String id, Bitmap bitmap) {
        // LOCK is static, so bitmap updates from all BitmapCache instances are serialized
        // together. An entry for id must already be in the map before this is called.
        synchronized (LOCK) {
            CacheEntry entry = (CacheEntry) this.cache.get(id);
            entry.bitmap = bitmap;
        }
    }
}
