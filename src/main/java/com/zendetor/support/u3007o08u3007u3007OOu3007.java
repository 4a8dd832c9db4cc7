package com.zendetor.support;

/**
 * The app's start-up settings, read when the app starts.
 */
public final class u3007o08u3007u3007OOu3007 {
    public static Object 〇O8;
}
