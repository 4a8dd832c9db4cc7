/*
 * Passes each Facebook share outcome to the matching ShareCallback method. The Sharer.Result and
 * the FacebookException are dropped, so the ShareCallback never sees the post id or the error's
 * detail.
 */
package com.zendetor.support;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

/**
 * Hands a Facebook share dialog's result to a ShareCallback.
 */
public final class ShareDialogCallback implements FacebookCallback<Sharer.Result> {
    public final ShareCallback callback;

    public ShareDialogCallback(ShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        callback.onSuccess();
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }

    @Override
    public void onError(FacebookException error) {
        callback.onError();
    }
}
