package com.zendetor.support;

import android.content.Context;

/**
 * The application context, set when the app starts.
 */
public final class u3007oOo8o8 {
    public static Context 〇oO;
}
