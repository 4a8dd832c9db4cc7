package com.zendetor.support;

import com.google.gson.Gson;
import com.zendetor.auth.data.AuthCoreServiceCallback;
import com.zendetor.base.data.ErrorInfo;
import com.zendetor.base.model.UserInfo;

/**
 * Hands an AuthCore login's result to a LoginCallback as JSON: the user on success, the error on
 * failure.
 */
public final class LoginRequest implements AuthCoreServiceCallback<UserInfo> {
    public final LoginCallback callback;
    public final int kind;

    public LoginRequest(LoginCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void success(UserInfo output) {
        callback.onSuccess(new Gson().toJson(output));
    }

    @Override
    public void failure(ErrorInfo error) {
        callback.onFailure(new Gson().toJson(error));
    }
}
