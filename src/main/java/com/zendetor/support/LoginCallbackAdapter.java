/*
 * Relays a Facebook login to a LoginResultListener: on success the access token goes to
 * FacebookShareHelper and then to the listener as Gson JSON; cancel and error pass on without
 * data.
 */
package com.zendetor.support;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;

/**
 * Hands a Facebook login's result to a LoginResultListener: the access token as JSON on success.
 */
public final class LoginCallbackAdapter implements FacebookCallback<LoginResult> {
    public final LoginResultListener listener;

    public LoginCallbackAdapter(LoginResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(LoginResult result) {
        // The token is stored before the listener is called, so code the listener runs already
        // finds it set.
        FacebookShareHelper.accessToken = result.getAccessToken();
        listener.onSuccess(new Gson().toJson(result.getAccessToken()));
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }

    @Override
    public void onError(FacebookException error) {
        listener.onError();
    }
}
