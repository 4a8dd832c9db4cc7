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
    public final com_cos8bet_papp_AppActivity activity;
    public final Context context;
    public boolean cancelable;
    public boolean reload;
    public String cacheMode;
    public RelativeLayout layout;
    public BaseContainer webView;
    public ImageView loadingImage;
    public CountDownTimer timer;
    public String url;
    public View loadingView;
    public boolean showing;
    public int orientation;

    /**
     * context must be the app activity class or the cast throws ClassCastException. The field
     * defaults set first are always replaced by the arguments.
     */
    public DismissableDialog(Context context, String url, int orientation, boolean cancelable, boolean reload, String cacheMode) {
        super(context, R.style.WebDialg);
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
        // Cleared on dismiss; showLoadingView adds its view to the layout only while this is
        // false.
        this.showing = false;
        super.dismiss();
    }

    
    @Override
    public final void onBackPressed() {
        if (this.cancelable) {
            BaseContainer baseContainer = this.webView;
            if (baseContainer.canGoBack()) {
                BaseContainer baseContainer2 = this.webView;
                baseContainer2.goBack();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Window window2 = this.getWindow();
        window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_web_has_close);
        this.getWindow().getDecorView().setClipToOutline(false);
        this.setCanceledOnTouchOutside(false);
        View viewById = this.findViewById(R.id.layoutWeb);
        this.layout = (RelativeLayout)viewById;

        int requestedOrientation;
        int n = this.orientation;

        // Orientations 0 and 2 get their own requested orientation; 1 and any unknown value share
        // the default branch.
        switch (n) {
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
        BaseContainer webView = this.webView;
        ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams2);
        BaseContainer webView3 = this.webView;
        webView3.setBackgroundResource(R.color.transparency);
        BaseContainer webView4 = this.webView;
        webView4.setHorizontalScrollBarEnabled(false);
        BaseContainer webView5 = this.webView;
        webView5.setVerticalScrollBarEnabled(false);
        CacheConfig cacheConfig = new CacheConfig(this.context);
        String path5 = com_cos8bet_papp_App.getInstance().getApplicationContext().getCacheDir().getPath();
        cacheConfig.cacheDir = path5;
        cacheConfig.cacheFactory = new CacheFactory();
        long cacheSize = 2139095040L;
        cacheConfig.cacheSize = cacheSize;
        int memoryCacheSize = 268435456;
        cacheConfig.memoryCacheSize = memoryCacheSize;
        CacheConfig cacheConfig2 = cacheConfig.build();
        // Only "0", "1" and "2" initialise the web view, with DEFAULT, NORMAL or FORCE mode; any
        // other cacheMode skips init entirely.
        boolean b3 = "0".equals(this.cacheMode);

        if (b3) {
            BaseContainer webView7 = this.webView;
            webView7.init(Mode.DEFAULT, cacheConfig2);
        } else {
            boolean b = "1".equals(this.cacheMode);

            if (b) {
                BaseContainer webView8 = this.webView;
                webView8.init(Mode.NORMAL, cacheConfig2);
            } else {
                boolean b2 = "2".equals(this.cacheMode);

                if (b2) {
                    BaseContainer webView9 = this.webView;
                    webView9.init(Mode.FORCE, cacheConfig2);
                }
            }
        }
        BaseContainer webViewInstance = this.webView;
        WebSettings settings = webViewInstance.getSettings();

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

        int n8 = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE;

        settings.setMixedContentMode(n8);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // The suffix is appended to the platform user agent rather than replacing it, so the
        // standard browser fields stay in the string.
        String string2 = settings.getUserAgentString();
        StringBuilder stringBuilder = new StringBuilder().append(string2);
        stringBuilder.append(' ');
        stringBuilder.append("BrowserType/AndroidApp");
        String string3 = stringBuilder.toString();
        settings.setUserAgentString(string3);
        BaseContainer webInstance = this.webView;
        webInstance.setWebViewClient(new DialogWebViewClient(this, 1));
        BaseContainer webInstance2 = this.webView;
        webInstance2.setWebChromeClient(new DialogChromeClient(this, 1));

        // The web view is added first, so the loading overlay added later in showLoadingView sits
        // above it in the layout.
        ViewGroup layout3 = this.layout;

        BaseContainer webInstance3 = this.webView;

        layout3.addView(webInstance3);


        // The overlay and its timer are set up before loadUrl, so they exist while the first page
        // loads.
        if (this.reload) {
            this.showLoadingView();
        }
        ArcBase.setMode(1);

        // A null or empty url loads nothing; the dialog then shows only the overlay, if enabled,
        // and the close button.
        if (!TextUtils.isEmpty(this.url)) {
            BaseContainer webInstance5 = this.webView;
            webInstance5.loadUrl(this.url);
        }
        TextView textShowUrl = (TextView) this.findViewById(R.id.tv_show_url);
        textShowUrl.setVisibility(View.GONE);
        ImageView iv_close = (ImageView) this.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new ViewClickListener(this, 0));
    }

    
    /**
     * Starts the countdown timer, inflates the loading overlay and picks its image by orientation:
     * 0 follows the native rotation value, 1 is static, 2 rotates.
     */
    public final void showLoadingView() {
        this.timer = new LoadingTimer(this);
        CountDownTimer countDownTimer = this.timer;
        countDownTimer.start();

        View view = View.inflate(this.activity, R.layout.webdialog_loading, null);
        this.loadingView = view;
        View view2 = this.getLoadingView();
        view2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String url = "";
        int n = this.orientation;
        switch (n) {
            case 0: {
                // The rotating image is used only when the native rotation reads "0"; any other
                // value gets the static image.
                String rotation = com_cos8bet_papp_NativeMethod.com_cos8bet_papp_getRotation();
                boolean equals = rotation.equals("0");
                boolean b = equals;

                url = (b ? LoadingUrls.ROTATE_LOADING : LoadingUrls.STATIC_LOADING);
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
        Context dialog = this.context;
        RequestBuilder apply = (RequestBuilder) Glide.with(dialog).load(url).apply(ImageLoadOptions.PRESET);
        ImageView loadingImage = this.loadingImage;

        apply.into(loadingImage);
        boolean showing = this.showing;

        // The overlay joins the layout only while the dialog is not marked showing.
        if (!showing) {
            ViewGroup layout2 = this.layout;

            View loadingView2 = this.getLoadingView();

            layout2.addView(loadingView2);
        }
    }

    /** Shows the loading overlay again over the page, for the next load. */
    public final void reset() {
        if (this.loadingView != null) {
            this.layout.removeView(this.loadingView);
        }
        this.showLoadingView();
    }

    public final View getLoadingView() {
        return this.loadingView;
    }
}
