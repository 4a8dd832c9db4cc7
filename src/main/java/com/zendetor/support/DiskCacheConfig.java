/*
 * Resolves a directory inside the app cache directory and wraps it in a SizedDiskCache capped at
 * 262144000 bytes, which is 250 × 1024 × 1024, or 250 MiB.
 */
package com.zendetor.support;

import android.content.Context;

import java.io.File;

public abstract class DiskCacheConfig {
    public final long maxSize;
    public final AesGcmSivParametersBuilder params;

    public DiskCacheConfig(AesGcmSivParametersBuilder params) {
        this.maxSize = 262144000L;
        this.params = params;
    }

    /**
     * Returns null when the system gives no cache directory or the target is neither an existing
     * directory nor creatable; a null cacheDirName puts the cache directly in the cache directory.
     */
    public final SizedDiskCache createDiskCache() {
        File file;
        AesGcmSivParametersBuilder params = this.params;
        File cacheDir = ((Context) params.context).getCacheDir();
        if (cacheDir == null) {
            file = null;
        } else {
            String str = (String) params.cacheDirName;
            if (str == null) {
                file = cacheDir;
            } else {
                file = new File(cacheDir, str);
            }
        }
        if (file == null) {
            return null;
        }
        if (file.isDirectory() || file.mkdirs()) {
            return new SizedDiskCache(file, this.maxSize);
        }
        return null;
    }
}
