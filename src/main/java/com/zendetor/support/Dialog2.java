package com.zendetor.support;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.widget.PopupWindow;

import com.syvirex.games.impl.WebViewDialogNativeMethod;

/**
 * The game's second web dialog (useWebView "2"): a page over the game (see WebDialogBase), with
 * its hint popup; after a rotation dismissTask closes the popup.
 */
public class Dialog2 extends WebDialogBase<WebViewRedPointState> {
    public static int stable;

    public PopupWindow popupWindow;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable dismissTask = new PopupDismissTask(this, 0);

    public Dialog2(Activity activity) {
        super(activity);
    }

    public Dialog2(Activity activity, String url, int orientation, boolean cancelable, boolean canceledOnTouch, String cacheMode, boolean useDefault) {
        super(activity, url, orientation, cancelable, canceledOnTouch, cacheMode, useDefault);
    }

    @Override
    protected Object pageInterface() {
        return new WebViewDialogNativeMethod(this, activity, webView);
    }

    @Override
    protected WebChromeClient chromeClient() {
        return new DialogChromeClient(this, 1);
    }
}
