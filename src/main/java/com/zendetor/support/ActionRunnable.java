package com.zendetor.support;

import android.webkit.WebView;

import com.zendetor.auth.data.AuthCoreSignCallback;
import com.zendetor.auth.data.MasterPwdServiceCallback;
import com.zendetor.auth.ui.account.AccountActivity;
import com.zendetor.base.data.ErrorInfo;

import org.json.JSONObject;

/**
 * Runs one of several small tasks picked by kind; target and argument are cast to the types that
 * kind expects: 11 a master-password error (code -1), 12 the account page's bridge reply, 13 the
 * sign result to WalletSigner.signCallback. (The other kinds, Facebook, datatransport, Guava and
 * web3j internals, stand in LibraryActionRunnable.java, out of the build.)
 */
public final class ActionRunnable implements Runnable {
    public final int kind;

    public final Object target;

    public final Object argument;

    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * This constructor stores the payload in target and the activity in argument, the reverse of
     * the order in which they are passed.
     */
    public ActionRunnable(AccountActivity activity, String payload) {
        this.kind = 12;
        this.argument = activity;
        this.target = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 11: {
                MasterPwdServiceCallback callback = (MasterPwdServiceCallback) this.target;
                Exception error = (Exception) this.argument;
                // A null message becomes the text "null"; the code -1 marks a locally raised
                // failure.
                callback.failure(new ErrorInfo(String.valueOf(error.getMessage()), -1));
                return;
            }
            case 12: {
                AccountActivity activity = (AccountActivity) this.argument;
                String payload = (String) this.target;
                AccountBinding binding = (AccountBinding) activity.getBinding();
                // With no binding or web view the response is silently dropped.
                if (binding != null) {
                    WebView webView = binding.webView;
                    if (webView != null) {
                        // JSONObject.quote escapes the payload into a JavaScript string literal,
                        // so quotes or newlines in it cannot break the script.
                        webView.evaluateJavascript("window.postResponse(" + JSONObject.quote(payload) + ")", null);
                    }
                }
                return;
            }
            case 13: {
                ErrorInfo errorInfo = (ErrorInfo) this.argument;
                // The callback is read when this runs, not when it was queued; with none set, the
                // outcome is dropped.
                AuthCoreSignCallback callback = WalletSigner.signCallback;
                if (callback != null) {
                    Object result = this.target;
                    // A non-null result means success; otherwise the error info is reported.
                    if (result != null) {
                        callback.success(result);
                    } else {
                        callback.failure(errorInfo);
                    }
                }
                return;
            }
        }
    }
}
