/*
 * Holds a web view's cache settings, with the directory defaulting to the app's cache dir; build
 * must run before BaseContainer.init, which calls cacheFactory directly and so needs the default
 * build fills in, and build returns this so it chains.
 */
package com.zendetor.support;

import android.content.Context;

/**
 * Where and how much a web view caches.
 */
public final class CacheConfig {
    public final Context context;
    public String cacheDir;
    public CacheFactory cacheFactory;
    public long cacheSize;
    public int memoryCacheSize;

    public CacheConfig(Context context) {
        this.context = context;
        this.cacheDir = context.getCacheDir().getPath();
    }

    public CacheConfig build() {
        if (cacheFactory == null) {
            cacheFactory = new CacheFactory();
        }
        return this;
    }
}
