package com.zendetor.support;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The page client of the web dialog with a close button: once a page has loaded, its loading
 * overlay goes.
 */
public final class DialogWebViewClient extends WebViewClient {
    public final DismissableDialog dialog;
    public final int kind;

    public DialogWebViewClient(DismissableDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        View loading = dialog.getLoadingView();
        if (loading != null) {
            dialog.layout.removeView(loading);
        }
    }
}
