package com.syvirex.games.impl;

/**
 * Progress of an APK download.
 */
public interface DownloadApkListener {
    void start(int soFar, int total);

    void progress(int soFar, int total);

    void success();

    void fail(String message);
}
