package com.zendetor.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences: what the game and the SDK callbacks keep between runs (deep link,
 * ad ids, tokens, the last error).
 */
public final class ErrorReporter {
    private static ErrorReporter instance;

    public final SharedPreferences prefs;

    private ErrorReporter(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter(AppContextHolder.getContext());
        }
        return instance;
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
