package com.zendetor.support;

/**
 * The result of a login started from the game: the data on success, the error's text on failure.
 */
public interface LoginCallback {
    void onSuccess(String data);

    void onFailure(String err);
}
