/*
 * Gives WebDialogBase a WebDialogNativeMethod bridge for the page, built from this dialog, its
 * activity and its web view, and a PopupChromeClient of kind 1. It also keeps a main-looper
 * handler next to rotationRunnable, so view work can be posted to the UI thread.
 */
package com.zendetor.support;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;

import com.syvirex.games.impl.WebDialogNativeMethod;

/**
 * The game's web dialog: a page over the game (see WebDialogBase); after a rotation its floating
 * button is placed again by rotationRunnable.
 */
public class PopupDialog extends WebDialogBase<RedPointState> {
    public static int popupId;
    public static int stable;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Feeds the floating button's current x and y back into setPosition, so the button places
     * itself again at the same coordinates.
     */
    public final Runnable rotationRunnable = () -> {
        // Before any floating button exists, there is nothing to place.
        if (floatButton != null) {
            floatButton.setPosition((int) floatButton.getX(), (int) floatButton.getY());
        }
    };

    public PopupDialog(Activity activity) {
        super(activity);
    }

    public PopupDialog(Activity activity, String url, int orientation, boolean cancelable, boolean canceledOnTouch, String cacheMode, boolean useDefault) {
        super(activity, url, orientation, cancelable, canceledOnTouch, cacheMode, useDefault);
    }

    @Override
    protected Object pageInterface() {
        return new WebDialogNativeMethod(this, activity, webView);
    }

    @Override
    protected WebChromeClient chromeClient() {
        return new PopupChromeClient(this, 1);
    }
}
