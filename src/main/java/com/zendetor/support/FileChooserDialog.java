/*
 * Shows a web page in its own window over the game. The constructor stores its arguments and calls
 * create(), so onCreate builds the layout and web view, places the window and loads the URL. The
 * web view has scripts and DOM storage on, a marked user agent, a script interface and a chrome
 * client, and window.open is overridden on every finished page. update later changes the geometry,
 * modal flag and orientation in place, and reloads only when the URL differs. The multi-file
 * chooser callback lives in filesCallback, read and written through the InputChooserDialog
 * methods.
 */
package com.zendetor.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.syvirex.games.impl.CustomWebDialogNativeMethod;
import com.syvirex.games.impl.WebViewJSMethod;
import com.syvirex.games.interactive.com_cos8bet_papp_AppActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's web view: a page in a window over the game, full screen or inset by left, top, right
 * and bottom, in the screen orientation asked for; modal keeps touches from the game. A page's
 * file input opens the image picker on request 352 (WebChromeHandler), whose result the activity
 * hands to fileCallback or filesCallback.
 */
public class FileChooserDialog extends Dialog implements InputChooserDialog {
    /**
     * The constructor casts the given Activity to the game's activity class, so passing any other
     * activity throws ClassCastException.
     */
    public final com_cos8bet_papp_AppActivity activity;
    public final Context context;
    public String url;
    public int orientation;
    public boolean modal;
    public boolean full;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public boolean useDefault;
    public BaseContainer webView;
    public RelativeLayout layout;
    /**
     * Views laid over the page as buttons; removeButtons takes each one out of the layout, then
     * empties the list.
     */
    public List<View> buttonViews = new ArrayList<>();
    public ValueCallback<Uri> fileCallback;
    public ValueCallback<Uri[]> filesCallback;

    public FileChooserDialog(Activity activity, String url, int orientation, boolean modal, boolean full, int left, int top, int right, int bottom, boolean useDefault) {
        super(activity, R.style.WebDialg);
        this.activity = (com_cos8bet_papp_AppActivity) activity;
        this.context = activity;
        this.useDefault = useDefault;
        set(url, orientation, modal, full, left, top, right, bottom);
        // create() runs onCreate now, so webView and layout exist as soon as the constructor
        // returns and update can be called at once.
        create();
    }

    /**
     * Only stores the values; callers follow it with place() to apply them to the window.
     */
    private void set(String url, int orientation, boolean modal, boolean full, int left, int top, int right, int bottom) {
        this.url = url;
        this.orientation = orientation;
        this.modal = modal;
        this.full = full;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which is called later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layout = new RelativeLayout(context);
        webView = new BaseContainer(context);
        webView.init(Mode.DEFAULT, new CacheConfig(context).build());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Appends a marker to the default user agent so the page can tell it runs inside this app.
        settings.setUserAgentString(settings.getUserAgentString() + " BrowserType/AndroidApp");
        // Page scripts reach the native methods as window.AndroidApp.
        webView.addJavascriptInterface(new CustomWebDialogNativeMethod(this, activity), "AndroidApp");
        webView.setWebChromeClient(new WebChromeHandler(this, 0));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                WebViewJSMethod.INSTANCE.overrideWindowOpen(view);
            }
        });
        // -1 for both sizes is MATCH_PARENT, so the web view fills the window.
        layout.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
        setContentView(layout);
        // The window is sized and placed before the page starts loading.
        place();
        webView.loadUrl(url);
    }

    private void place() {
        Window window = getWindow();
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // Inset example: on a 1080x1920 screen with left 100, right 100, top 200, bottom 0, the
        // window sits at (100, 200) and is 880 wide and 1720 tall; full ignores the insets and
        // uses (0, 0) with MATCH_PARENT.
        params.x = full ? 0 : left;
        params.y = full ? 0 : top;
        params.width = full ? -1 : metrics.widthPixels - left - right;
        params.height = full ? -1 : metrics.heightPixels - top - bottom;
        // START and TOP gravity make x and y offsets from the screen's top-left corner.
        params.gravity = android.view.Gravity.START | android.view.Gravity.TOP;
        window.setAttributes(params);
        // A non-modal window gets FLAG_NOT_TOUCH_MODAL, so touches outside it reach the game.
        setFlags(!modal);
        // The back key and outside touches never close this window.
        setCancelable(false);
        // 0 follows the sensor, 2 locks to portrait (either way up), and any other value locks to
        // landscape.
        activity.setRequestedOrientation(orientation == 0 ? ActivityInfo.SCREEN_ORIENTATION_SENSOR
                : orientation == 2 ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public ValueCallback<Uri[]> getFileChooserCallback() {
        return filesCallback;
    }

    @Override
    public void setFileChooserCallback(ValueCallback<Uri[]> callback) {
        filesCallback = callback;
    }

    @Override
    public Object getHost() {
        return activity;
    }

    public void update(String url, int orientation, boolean modal, boolean full, int left, int top, int right, int bottom) {
        // Compared before set overwrites this.url; a null url throws NullPointerException here.
        boolean reload = !url.equals(this.url);
        set(url, orientation, modal, full, left, top, right, bottom);
        // Geometry, the touch flag and orientation are applied again on every update, even when
        // the URL is unchanged.
        place();
        if (reload) {
            webView.loadUrl(url);
        }
    }

    /** true lets touches outside the page reach the game; false keeps them in the window. */
    public void setFlags(boolean end) {
        if (end) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    public void removeButtons() {
        for (View button : buttonViews) {
            layout.removeView(button);
        }
        buttonViews.clear();
    }
}
