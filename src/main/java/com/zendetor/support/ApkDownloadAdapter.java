/*
 * Adapts download-task callbacks to a single DownloadApkListener. Start, progress, success and
 * failure events are forwarded to it, while pause, prepare, resume, cancel and remove events are
 * ignored.
 */
package com.zendetor.support;

import com.syvirex.games.impl.DownloadApkListener;

public final class ApkDownloadAdapter extends DownloadListenerBase {
    public final DownloadApkListener listener;

    public ApkDownloadAdapter(DownloadApkListener downloadApkListener) {
        this.listener = downloadApkListener;
    }

    @Override
    public final void onPause(DownloadTask downloadTask) {
    }

    @Override
    public final void onPrepare() {
    }

    @Override
    public final void onProgress(DownloadTask downloadTask, int i, int i2) {
        // Both progress counts are passed through unchanged and in the same order; the task
        // argument is dropped.
        this.listener.progress(i, i2);
    }

    @Override
    public final void onSuccess(DownloadTask downloadTask) {
        this.listener.success();
    }

    @Override
    public final void onStart(int i, int i2) {
        this.listener.start(i, i2);
    }

    @Override
    public final void onFail(DownloadTask downloadTask, Throwable th) {
        String message;
        DownloadApkListener downloadApkListener = this.listener;
        // A Throwable without a message is reported as an empty string, so fail never receives
        // null from this adapter.
        String message2 = th.getMessage();
        if (message2 == null) {
            message = "";
        } else {
            message = message2;
        }
        downloadApkListener.fail(message);
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onCancel(DownloadTask downloadTask) {
    }

    @Override
    public final void onRemove(DownloadTask downloadTask) {
    }
}
