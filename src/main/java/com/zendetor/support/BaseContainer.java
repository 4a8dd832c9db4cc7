package com.zendetor.support;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The web view of the app's dialogs, with its cache set up by init.
 */
public class BaseContainer extends WebView {
    public BaseContainer(Context context) {
        super(context);
    }

    public void init(Mode mode, CacheConfig config) {
        config.cacheFactory.create(config.cacheDir);
        WebSettings settings = getSettings();
        settings.setCacheMode(mode == Mode.FORCE ? WebSettings.LOAD_CACHE_ELSE_NETWORK : WebSettings.LOAD_DEFAULT);
    }
}
