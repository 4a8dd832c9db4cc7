package com.zendetor.support;

import android.content.Context;

/**
 * The application context, set when the app starts.
 */
public final class AppContext {
    public static Context context;
}
