package com.zendetor.support;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp CookieJar backed by the process-wide WebView CookieManager, so HTTP requests and WebViews
 * share one cookie store.
 */
public final class WebViewCookieJar implements CookieJar {

    public final CookieConfig config = Defaults.DEFAULT_FACTORY;

    @Override
    public final synchronized List loadForRequest(HttpUrl url) {
        List urlCookies = new ArrayList();
        // Cookies are read by the full request URL. CookieManager returns them as "name=value" pairs
        // separated by ';'. Parts that Cookie.parse rejects come back null and are skipped.
        String cookies = CookieManager.getInstance().getCookie(url.toString());
        if (!TextUtils.isEmpty(cookies)) {
            for (String cookie : cookies.split(";")) {
                Cookie parse = Cookie.parse(url, cookie);
                if (parse != null) {
                    urlCookies.add(parse);
                }
            }
        }

        // Only a null or empty loadCookies list lets this method reach the return.
        if (config.loadCookies != null && !(config.loadCookies.isEmpty())) {
            Iterator iterator = config.loadCookies.iterator();
            if (iterator.hasNext()) {
                // entries in this list are not expected
                StringHelper.throwIfNotNull(iterator.next());
                throw null;
            }
        }

        return urlCookies;
    }

    @Override
    public final synchronized void saveFromResponse(HttpUrl url, List cookies) {
        if (!(config.saveCookies == null || config.saveCookies.isEmpty())) {
            Iterator iterator = config.saveCookies.iterator();
            if (iterator.hasNext()) {
                // entries in this list are not expected
                StringHelper.throwIfNotNull(iterator.next());
                throw null;
            }
        }

        CookieManager cookieManager = CookieManager.getInstance();
        // Enables cookie acceptance on the shared CookieManager, which also affects every WebView
        // in the process.
        cookieManager.setAcceptCookie(true);
        for (Cookie cookie : (List<Cookie>) cookies) {
            // Each cookie is stored against the full request URL, and loadForRequest looks up by
            // the full request URL as well.
            String uriString = url.toString();
            String cookieString = cookie.toString();
            cookieManager.setCookie(uriString, cookieString);
        }
    }

}
