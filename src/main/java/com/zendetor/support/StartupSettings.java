package com.zendetor.support;

/**
 * The app's start-up settings, read when the app starts.
 */
public final class StartupSettings {
    public static Object settings;
}
