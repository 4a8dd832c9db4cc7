/*
 * A full-screen, title-less dialog that hosts a web container, loads the given URL into it and can
 * cover it with a loading overlay whose image depends on the orientation setting. The constructor
 * only stores its arguments; onCreate builds the window, requests an orientation from the host
 * activity, sets the container's cache mode and web settings, attaches its clients and wires the
 * close button. showLoadingView starts a timer and inflates the overlay, and reset removes any
 * current overlay before showing a fresh one. The showing flag, cleared by dismiss, decides
 * whether showLoadingView attaches the overlay to the layout.
 */
package com.zendetor.support;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvirex.games.interactive.com_cos8bet_papp_App;
import com.syvirex.games.interactive.com_cos8bet_papp_AppActivity;
import com.syvirex.games.interactive.com_cos8bet_papp_NativeMethod;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class DismissableDialog extends Dialog {
    /**
     * The constructor's context cast to the host activity, so any other kind of context makes
     * construction throw ClassCastException; it is used to request orientation and to inflate the
     * overlay.
     */
    public final com_cos8bet_papp_AppActivity activity;
    public final Context context;
    public boolean cancelable;
    public boolean reload;
    public String cacheMode;
    public RelativeLayout layout;
    public BaseContainer webView;
    public ImageView loadingImage;
    /**
     * Replaced by a newly started timer on every showLoadingView call.
     */
    public CountDownTimer timer;
    public String url;
    public View loadingView;
    /**
     * Cleared by dismiss; while it is false, showLoadingView adds the overlay to the layout.
     */
    public boolean showing;
    /**
     * Selects both the requested screen orientation in onCreate and the overlay image in
     * showLoadingView.
     */
    public int orientation;

    public DismissableDialog(Context context, String url, int orientation, boolean cancelable, boolean reload, String cacheMode) {
        super(context, R.style.WebDialg);
        // These defaults are overwritten by the arguments just below.
        this.url = "";
        this.cancelable = true;
        this.reload = true;
        this.cacheMode = "1";
        this.context = context;
        this.activity = (com_cos8bet_papp_AppActivity)context;
        
        this.url = url;
        this.orientation = orientation;
        this.cancelable = cancelable;
        this.reload = reload;
        this.cacheMode = cacheMode;
    }

    @Override
    public final void dismiss() {
        this.showing = false;
        super.dismiss();
    }

    
    @Override
    public final void onBackPressed() {
        // Back only walks the page history: with cancelable set and history present it goes back
        // one page; otherwise nothing happens, and because super is not called the dialog is never
        // closed by Back.
        if (this.cancelable) {
            if (this.webView.canGoBack()) {
                this.webView.goBack();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent background and full-window size, so only the layout's own views are visible.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The no-title feature must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_web_has_close);
        this.getWindow().getDecorView().setClipToOutline(false);
        // Touches outside the content do not close the dialog.
        this.setCanceledOnTouchOutside(false);
        this.layout = (RelativeLayout) this.findViewById(R.id.layoutWeb);

        int requestedOrientation;

        // Mapping: 0 lets the sensor decide, 2 locks to sensor portrait, and 1 or any other value,
        // for example 7, locks to sensor landscape.
        switch (this.orientation) {
            case 0: {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
                break;
            }
            case 1:
            default: {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                break;
            }
            case 2: {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                break;
            }
        }
        this.activity.setRequestedOrientation(requestedOrientation);

        this.webView = new BaseContainer(this.context);
        this.webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.webView.setBackgroundResource(R.color.transparency);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
        CacheConfig cacheConfig = new CacheConfig(this.context);
        // The cache lives in the application's cache directory, with separate disk and memory size
        // limits.
        cacheConfig.cacheDir = com_cos8bet_papp_App.getInstance().getApplicationContext().getCacheDir().getPath();
        cacheConfig.cacheFactory = new CacheFactory();
        cacheConfig.cacheSize = 2139095040L;
        cacheConfig.memoryCacheSize = 268435456;
        CacheConfig builtCacheConfig = cacheConfig.build();
        // The string codes "0", "1" and "2" select DEFAULT, NORMAL and FORCE; comparing from the
        // literal side means a null cacheMode does not throw, and any other value calls no init.
        if ("0".equals(this.cacheMode)) {
            this.webView.init(Mode.DEFAULT, builtCacheConfig);
        } else {
            if ("1".equals(this.cacheMode)) {
                this.webView.init(Mode.NORMAL, builtCacheConfig);
            } else {
                if ("2".equals(this.cacheMode)) {
                    this.webView.init(Mode.FORCE, builtCacheConfig);
                }
            }
        }
        WebSettings settings = this.webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        com_cos8bet_papp_App.getInstance().getApplicationContext().getCacheDir().getPath();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setBlockNetworkImage(false);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // File URLs can still be loaded, but pages loaded from them may not read other files or
        // other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // The marker is appended after the default agent, for example "...Mobile Safari/537.36
        // BrowserType/AndroidApp".
        String userAgent = settings.getUserAgentString();
        StringBuilder stringBuilder = new StringBuilder().append(userAgent);
        stringBuilder.append(' ');
        stringBuilder.append("BrowserType/AndroidApp");
        settings.setUserAgentString(stringBuilder.toString());
        this.webView.setWebViewClient(new DialogWebViewClient(this, 1));
        this.webView.setWebChromeClient(new DialogChromeClient(this, 1));

        // The container is added before the overlay, so the overlay, added later, is drawn on top
        // of it.
        this.layout.addView(this.webView);


        // The overlay is shown only when reload is set.
        if (this.reload) {
            this.showLoadingView();
        }
        ArcBase.setMode(1);

        // A null or empty URL leaves the container blank.
        if (!TextUtils.isEmpty(this.url)) {
            this.webView.loadUrl(this.url);
        }
        TextView textShowUrl = (TextView) this.findViewById(R.id.tv_show_url);
        textShowUrl.setVisibility(View.GONE);
        ImageView closeButton = (ImageView) this.findViewById(R.id.iv_close);
        // Action code 0 passed with this dialog to the click listener for the close icon.
        closeButton.setOnClickListener(new ViewClickListener(this, 0));
    }

    
    public final void showLoadingView() {
        // Each call starts a new timer and inflates a new overlay view.
        this.timer = new LoadingTimer(this);
        this.timer.start();

        this.loadingView = View.inflate(this.activity, R.layout.webdialog_loading, null);
        this.getLoadingView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String url = "";
        // Image choice: orientation 1 uses the static image and 2 the rotating one; for 0 the
        // native rotation value picks the rotating image when it is "0" and the static one
        // otherwise.
        switch (this.orientation) {
            case 0: {
                String rotation = com_cos8bet_papp_NativeMethod.com_cos8bet_papp_getRotation();
                url = (rotation.equals("0") ? LoadingUrls.ROTATE_LOADING : LoadingUrls.STATIC_LOADING);
                break;
            }
            case 1: {
                url = LoadingUrls.STATIC_LOADING;
                break;
            }
            case 2: {
                url = LoadingUrls.ROTATE_LOADING;
                break;
            }
        }
        View loadingView = this.getLoadingView();

        this.loadingImage = (ImageView)loadingView.findViewById(R.id.iv_loading);
        // The image is loaded asynchronously with the preset options into the overlay's image
        // view.
        RequestBuilder request = (RequestBuilder) Glide.with(this.context).load(url).apply(ImageLoadOptions.PRESET);
        request.into(this.loadingImage);

        if (!this.showing) {
            this.layout.addView(this.getLoadingView());
        }
    }

    /** Shows the loading overlay again over the page, for the next load. */
    public final void reset() {
        // Removing the old overlay first keeps repeated resets from stacking overlays in the
        // layout.
        if (this.loadingView != null) {
            this.layout.removeView(this.loadingView);
        }
        this.showLoadingView();
    }

    public final View getLoadingView() {
        return this.loadingView;
    }
}
