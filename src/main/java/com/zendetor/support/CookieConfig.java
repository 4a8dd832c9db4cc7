package com.zendetor.support;

import java.util.List;

/**
 * The settings of WebViewCookieJar (Defaults.DEFAULT_FACTORY): handlers run on each cookie load and
 * save. No handler type is declared in this version, so both lists stay null.
 */
public final class CookieConfig {
    public List<Object> loadCookies;
    public List<Object> saveCookies;
}
