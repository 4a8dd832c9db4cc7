/*
 * Holds one keyed entry of a disk cache that stores config.valueCount values per key. The
 * constructor derives, for each value index, a clean file and a temporary dirty file inside the
 * cache directory. lengths keeps each value's size, and getLengths renders them as text. readable,
 * currentEditor and sequence start at their defaults and are left for cache code to set.
 */
package com.zendetor.support;

import java.io.File;

public final class DiskCacheEntry {
    public final CacheConfig config;
    public final long[] lengths;
    public final File[] cleanFiles;

    public final File[] dirtyFiles;

    public boolean readable;
    public CacheEditor2 currentEditor;
    public long sequence;

    public DiskCacheEntry(CacheConfig config, String key) {
        this.config = config;
        this.key = key;

        int valueCount = config.valueCount;
        lengths = new long[valueCount];
        cleanFiles = new File[valueCount];
        dirtyFiles = new File[valueCount];

        // Files are named "<key>.<index>" and "<key>.<index>.tmp" inside the cache directory
        StringBuilder fileBuilder = new StringBuilder(key).append('.');
        // This is the length just after "key.", so each loop pass can cut the builder back to it;
        // key "a" gives "a.0" and "a.0.tmp", then "a.1" and "a.1.tmp".
        int truncateTo = fileBuilder.length();
        for (int i = 0; i < config.valueCount; i++) {
            fileBuilder.append(i);
            String text = fileBuilder.toString();
            File firstSubNode = config.directory;
            cleanFiles[i] = new File(firstSubNode, text);
            fileBuilder.append(".tmp");
            text = fileBuilder.toString();
            dirtyFiles[i] = new File(firstSubNode, text);
            fileBuilder.setLength(truncateTo);
        }
    }

    /**
     * Puts a space before every length, so {3, 10} gives " 3 10"; the result is empty when
     * valueCount is 0.
     */
    public final String getLengths() {
        StringBuilder result = new StringBuilder();
        for (long size : lengths) {
            result.append(' ').append(size);
        }
        return result.toString();
    }

    public final String key;
}
