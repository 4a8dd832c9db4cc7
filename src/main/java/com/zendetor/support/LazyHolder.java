/*
 * Lazily builds one ResourceSource from a DiskCacheConfig and keeps it for every later getValue
 * call. The volatile field plus a synchronized recheck let only one thread run createDiskCache at
 * a time. A null result is replaced by a GlideMultiTypeCoder, so once getValue has run, cached is
 * non-null.
 */
package com.zendetor.support;

// Creates the value on first use; falls back to a GlideMultiTypeCoder when the factory returns null.
public final class LazyHolder {
    public volatile ResourceSource cached;
    public final DiskCacheConfig factory;

    public LazyHolder(DiskCacheConfig factoryList) {
        factory = factoryList;
    }

    public final ResourceSource getValue() {
        Object cachedInner = cached;
        if (cachedInner == null) {
            synchronized (this) {
                cachedInner = cached;
                if (cachedInner == null) {
                    cachedInner = factory.createDiskCache();
                    cached = (ResourceSource) cachedInner;
                }
                if (cachedInner == null) {
                    cachedInner = new GlideMultiTypeCoder(17);
                    cached = (ResourceSource) cachedInner;
                }
            }
        }
        return (ResourceSource) cachedInner;
    }
}
