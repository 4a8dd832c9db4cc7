package com.zendetor.support;

import java.io.File;

/**
 * Makes a web view's cache directory.
 */
public final class CacheFactory {
    public File create(String dir) {
        File file = new File(dir, "web_cache");
        file.mkdirs();
        return file;
    }
}
