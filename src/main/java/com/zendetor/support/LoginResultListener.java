package com.zendetor.support;

/**
 * The outcome of a Facebook login as the game is told it: success or info with the data, cancel,
 * error, fail.
 */
public interface LoginResultListener {
    void onSuccess(String data);

    void onCancel();

    void onError();

    void onFail();

    void onInfo(String data);
}
