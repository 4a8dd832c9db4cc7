/*
 * Builds a full-screen dialog whose content is a RelativeLayout holding a BaseContainer web view,
 * with a white full-size background and a centred loading image over it. The constructors only
 * record settings. onCreate reads them to build the views, then requests the host activity's
 * orientation and calls load, so url, cacheMode, cancelable and orientation must be set before the
 * dialog is first created. hideLoading uncovers the page and reset covers it again. Subclasses
 * supply the page's JavaScript interface and chrome client, while buttons kept in buttonViews and
 * a tip in hintView are handled by removeButtons, refresh and setTipsVisible.
 */
package com.zendetor.support;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvirex.games.impl.WebViewJSMethod;
import com.syvirex.games.interactive.com_cos8bet_papp_AppActivity;
import com.syvirex.games.model.ButtonItem;

import java.util.ArrayList;
import java.util.List;

/**
 * What PopupDialog and Dialog2 share: a full-screen dialog over the game with a web view, a
 * background and a loading image over it until the page or the game hides them, and the buttons
 * and tips the game puts over it. S is the kind of red-point state each keeps.
 */
public abstract class WebDialogBase<S> extends Dialog {
    public final com_cos8bet_papp_AppActivity activity;
    public final Context context;
    public final Context hostContext;
    /**
     * Stays empty until set, and load does nothing while it is empty.
     */
    public String url = "";
    /**
     * 0 requests the sensor orientation, 2 sensor portrait, and any other value sensor landscape.
     * See setRequestedOrientation.
     */
    public int orientation;
    public boolean cancelable = true;
    public boolean canceledOnTouch;
    /**
     * Read in onCreate: "2" selects Mode.FORCE, "1" (the default) selects Mode.NORMAL, and any
     * other value selects Mode.DEFAULT.
     */
    public String cacheMode = "1";
    public boolean useDefault;
    public boolean reloadOnShow = true;
    public BaseContainer webView;
    public RelativeLayout layout;
    public ImageView backgroundView;
    public ImageView loadingView;
    /**
     * Views added to layout for the game's buttons. removeButtons detaches each one and empties
     * the list.
     */
    public List<View> buttonViews = new ArrayList<>();
    public List<ButtonItem> buttonItems;
    public FloatButton floatButton;
    public String tipsId;
    public String tipsBgUrl = "";
    public String btnBgUrl = "";
    public String tipsContent = "";
    public String tipsOk = "";
    public String maxWidth = "600";
    public String fontSize = "14";
    public String fontColor = "";
    public int topMargin;
    public int width;
    public int height;
    public int space;
    /**
     * The tip view. While it is null, setTipsVisible and TipsPostRunnable do nothing.
     */
    public View hintView;
    public String redPointUrl = "";
    public List<S> redPointStates;
    public Bitmap redPointBitmap;
    public String iconNormalUrl = "";
    public String iconPressedUrl = "";

    /** The splash form: the background and the loading image, no page yet. */
    protected WebDialogBase(Activity activity) {
        super(activity, R.style.WebDialg);
        // The cast throws ClassCastException if the activity is of any other type.
        this.activity = (com_cos8bet_papp_AppActivity) activity;
        this.context = activity;
        this.hostContext = activity;
    }

    protected WebDialogBase(Activity activity, String url, int orientation, boolean cancelable, boolean canceledOnTouch, String cacheMode, boolean useDefault) {
        this(activity);
        this.url = url;
        this.orientation = orientation;
        this.cancelable = cancelable;
        this.canceledOnTouch = canceledOnTouch;
        this.cacheMode = cacheMode;
        this.useDefault = useDefault;
    }

    /** The page's JavaScript interface, named AndroidApp. */
    protected abstract Object pageInterface();

    /** The page's chrome client: a window the page opens gets a web view of its own. */
    protected abstract WebChromeClient chromeClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Makes the dialog window fill the screen in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Read only here, so changing cancelable or canceledOnTouch after onCreate has no effect.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouch);
        layout = new RelativeLayout(context);
        webView = new BaseContainer(context);
        CacheConfig config = new CacheConfig(context).build();
        // For example, cacheMode "2" gives FORCE, "1" gives NORMAL, and "0" or null gives DEFAULT.
        webView.init("2".equals(cacheMode) ? Mode.FORCE : "1".equals(cacheMode) ? Mode.NORMAL : Mode.DEFAULT, config);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Appends a marker to the default user agent, so the page's requests carry it.
        settings.setUserAgentString(settings.getUserAgentString() + " BrowserType/AndroidApp");
        // The page reaches the subclass's object as window.AndroidApp. This relies on JavaScript
        // being enabled just above.
        webView.addJavascriptInterface(pageInterface(), "AndroidApp");
        webView.setWebChromeClient(chromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Each time a page finishes loading, the web view is handed to
                // WebViewJSMethod.overrideWindowOpen.
                WebViewJSMethod.INSTANCE.overrideWindowOpen(view);
            }
        });
        // -1 is MATCH_PARENT and -2 WRAP_CONTENT. Children are drawn in the order they are added,
        // so the background and then the loading image cover the web view.
        layout.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
        backgroundView = new ImageView(context);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundView.setImageResource(R.color.white);
        layout.addView(backgroundView, new RelativeLayout.LayoutParams(-1, -1));
        loadingView = new ImageView(context);
        loadingView.setImageResource(R.drawable.gddh);
        RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(-2, -2);
        loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(loadingView, loadingParams);
        setContentView(layout);
        setRequestedOrientation(orientation);
        // load uses webView, so it can only run after the web view has been built. Calling load
        // before onCreate would hit a null webView.
        load();
    }

    /** Loads the url: an http or file URL as it is, anything else as inline HTML. */
    public void load() {
        // An empty or null url loads nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http") && !url.startsWith("file")) {
            webView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    public void setRequestedOrientation(int orientation) {
        int requested;
        // Example: 0 gives SENSOR, 2 gives SENSOR_PORTRAIT, and 1 or any other value gives
        // SENSOR_LANDSCAPE.
        if (orientation == 0) {
            requested = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        } else if (orientation == 2) {
            requested = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        } else {
            requested = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }
        // Sets the orientation of the host activity, not just the dialog.
        activity.setRequestedOrientation(requested);
    }

    /** true lets touches outside the page reach the game; false keeps them in the dialog. */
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
        // Clearing floatButton here means a later refresh only requests layout.
        floatButton = null;
    }

    public void setTipsVisible(boolean visible) {
        if (hintView != null) {
            hintView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void refresh() {
        if (floatButton != null) {
            floatButton.invalidate();
        }
        // layout is built in onCreate, so refresh must not be called before then.
        layout.requestLayout();
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (backgroundView != null) {
            backgroundView.setVisibility(View.GONE);
        }
    }

    /** Back to the splash: the background and loading image over the page again. */
    public void reset() {
        // Only backgroundView is checked. Both views are created together in onCreate, so before
        // onCreate neither view is touched.
        if (backgroundView != null) {
            backgroundView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.VISIBLE);
        }
    }
}
