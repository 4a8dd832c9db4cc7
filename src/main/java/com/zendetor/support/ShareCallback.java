package com.zendetor.support;

/**
 * The outcome of a Facebook share.
 */
public interface ShareCallback {
    void onSuccess();

    void onCancel();

    void onError();
}
